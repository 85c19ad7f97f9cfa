@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Compose's DelegatingNode under its lost name, with its first delegate `u` (internal there).
package s0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode

typealias m_2 = DelegatingNode

val DelegatingNode.u: Modifier.Node? get() = delegate
