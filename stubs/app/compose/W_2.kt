@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

// Compose's internal NodeCoordinator under its lost name, with the draw of its modifiers (`s0`; private there: the
// coordinator's draw without a layer, which translates to its position around it).
package app.compose

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.NodeCoordinator

typealias W_2 = NodeCoordinator

fun NodeCoordinator.s0(canvas: Canvas) = draw(canvas, null)
