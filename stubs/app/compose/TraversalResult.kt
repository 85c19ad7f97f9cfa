// Compose UI's answer to a descendants traversal under its lost name.
package app.compose

typealias TraversalResult = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
