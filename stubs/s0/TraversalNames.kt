// Compose's TraversableNode and its descendants walk's action under their lost names (DispatchLambda2 kind 11).
package s0

typealias l0_2 = androidx.compose.ui.node.TraversableNode

typealias k0_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
