package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/*
 * The missing composables that the compiled-form bodies (HomeScreen) call with their composer take
 * it as a plain parameter; they run their source-form content through these, which invoke a
 * composable lambda in its compiled form (a function of the composer and the changed flags).
 */

@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Suppress("UNCHECKED_CAST")
fun <T> composeValueWith(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 0)
