@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

// Compose's internal NodeChain under its lost name, with the LayoutNode and NodeChain members that ListUtil's copy of
// the focus event walk reads: the node's chain `P` and parent `q()`, the chain's head `e` and tail `d`.
package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain

typealias S_2 = NodeChain

val LayoutNode.P: NodeChain get() = nodes

fun LayoutNode.q(): LayoutNode? = parent

val NodeChain.e: Modifier.Node get() = head

val NodeChain.d: Modifier.Node get() = tail
