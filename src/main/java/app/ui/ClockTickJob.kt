package app.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Writes the current time into [clock]. When [repeating] is set, the time is
 * refreshed every 10 seconds for as long as the coroutine runs.
 */
private fun ClockTickJob(repeating: Boolean, clock: MutableLongState): suspend CoroutineScope.() -> Unit = {
    val now = System.currentTimeMillis()
    var time = now
    while (true) {
        clock.longValue = time
        // Without repeating, the clock is written once and the coroutine ends.
        if (!repeating) break
        // Tick every 10 seconds
        delay(10_000)
        // Read after the delay, so each tick stores a fresh time.
        time = System.currentTimeMillis()
    }
}
