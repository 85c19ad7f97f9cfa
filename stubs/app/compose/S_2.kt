@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

// Compose's internal NodeChain under its lost name: the layout node stand-in's chain, whose head `e` and tail `d` the
// copies of the focus and semantics walks read (ListUtil's on a real LayoutNode, whose chain `P` it is made of, with
// its parent `q()`; n1.b_2's kind 6 on the stand-in's).
package app.compose

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.a_2

typealias S_2 = a_2.Nodes

val LayoutNode.P: a_2.Nodes get() = a_2.Nodes().also { it.e = nodes.head; it.d = nodes.tail }

fun LayoutNode.q(): LayoutNode? = parent
