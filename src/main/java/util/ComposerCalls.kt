package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a library composable from a hand-compiled body (a plain function that takes composer and
 * changed): [content] is the call as Kotlin source writes it, invoked with this composer.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.compose(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(this, changed)
