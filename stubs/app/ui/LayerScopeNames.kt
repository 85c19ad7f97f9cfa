@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

// Compose's NodeCoordinator (`app.compose.W_2`) keeps one graphics layer scope for all coordinators (private there),
// on which it runs a coordinator's layer block; R8 merged that run, `{ layerBlock(graphicsLayerScope) }`, into
// CategoryAction as its case 16, which reads the scope as `W_2.U`.
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.NodeCoordinator

internal val NodeCoordinator.Companion.U: GraphicsLayerScope
    get() = NodeCoordinator::class.java.getDeclaredField("graphicsLayerScope").apply { isAccessible = true }.get(null) as GraphicsLayerScope
