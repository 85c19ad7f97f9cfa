@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Compose's Modifier.Node under its lost name, with the ui module's internal members that the copies call by their
// compiled names (kindSet, aggregateChildKindSet, child, parent).
package X

import androidx.compose.ui.Modifier

typealias p_2 = Modifier.Node

fun Modifier.Node.`getKindSet$ui_release`(): Int = kindSet

fun Modifier.Node.`getAggregateChildKindSet$ui_release`(): Int = aggregateChildKindSet

fun Modifier.Node.`getChild$ui_release`(): Modifier.Node? = child

fun Modifier.Node.`getParent$ui_release`(): Modifier.Node? = parent
