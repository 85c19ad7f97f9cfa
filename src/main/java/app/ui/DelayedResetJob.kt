package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Resets [flag] to false after four seconds.
 */
private fun DelayedResetJob(flag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    delay(4_000)
    flag.value = false
}
