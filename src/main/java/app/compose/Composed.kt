package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Calls a library composable from a body that the compiler already lowered (one that takes its
 * composer as an argument): [block] runs in a composable lambda invoked with that composer, and
 * its result is handed back.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composed(composer: Composer, block: @Composable () -> T): T {
    var result: Any? = null
    val call: @Composable () -> Unit = { result = block() }
    (call as (Composer, Int) -> Unit).invoke(composer, 0)
    return result as T
}
