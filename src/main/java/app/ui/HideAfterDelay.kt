package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * While [loading] is set and the state is LIVE: waits 80 ms, calls [onFinish] (ignoring
 * failures) and clears [loading].
 */
suspend fun hideAfterDelay(
    loading: MutableState<Boolean>,
    online: MutableState<ConnectionState>,
    onFinish: b0.l_2,
) {
    DefaultsHolder.defaultConfig
    // The condition is checked only once. loading is cleared after the wait even if it changed
    // meanwhile.
    if (loading.value && online.value == ConnectionState.LIVE) {
        delay(80)
        // A failure in onFinish is swallowed, so loading is still cleared.
        runCatching { onFinish.a() }
        DefaultsHolder.defaultConfig
        loading.value = false
    }
}
