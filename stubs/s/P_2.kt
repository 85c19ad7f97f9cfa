// Compose's focusable pinnable container node under its lost name; the class is private to foundation, so it stands
// as the interface whose composition local reads (currentValueOf, `s0.f.p`) it makes.
package s

typealias P_2 = androidx.compose.ui.node.CompositionLocalConsumerModifierNode
