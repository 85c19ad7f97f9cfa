package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Sets the flag, waits 6 s, then clears it again.
internal suspend fun FlagResetCoroutine(
    flag: MutableState<Boolean>,
) {
    flag.value = true
    // If the coroutine is cancelled during the delay, the flag stays true.
    delay(6_000L)
    flag.value = false
}
