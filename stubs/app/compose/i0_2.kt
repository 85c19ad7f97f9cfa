// Compose's SemanticsModifierNode under its lost name, with shouldClearDescendantSemantics (`Q()`),
// shouldMergeDescendantSemantics (`R()`) and applySemantics (`K`).
package app.compose

import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsConfiguration

typealias i0_2 = SemanticsModifierNode

fun SemanticsModifierNode.Q(): Boolean = shouldClearDescendantSemantics

fun SemanticsModifierNode.R(): Boolean = shouldMergeDescendantSemantics

fun SemanticsModifierNode.K(config: SemanticsConfiguration) = with(config) { applySemantics() }
