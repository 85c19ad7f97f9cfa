@file:Suppress("INVISIBLE_REFERENCE") // ComposeUiNode is the ui module's @PublishedApi internal that inlined layouts name

package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

/**
 * Runs a library composable from a hand-compiled body (a plain function that takes composer and
 * changed): [content] is the call as Kotlin source writes it, invoked with this composer.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.compose(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(this, changed)

/** Applies a node's modifier materializer (modifierMaterializerOf), as the inlined Layout of a Box, Row or Column does. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.materialize(materializer: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit) =
    (materializer as ComposableLambda).invoke(SkippableUpdater<ComposeUiNode>(this), this, 0)
