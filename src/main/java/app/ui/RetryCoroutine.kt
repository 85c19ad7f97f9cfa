package app.ui

import kotlinx.coroutines.delay

// Calls the target up to 10 times, 40 ms apart, until a call no longer throws.
internal suspend fun RetryCoroutine(
    target: b0.l_2,
) {
    var attempt = 0
    while (attempt < 10) {
        val result = runCatching {
            target.a()
        }
        // Exceptions from target are swallowed. After ten failures it returns without error, about
        // 400 ms later.
        if (result.isSuccess) return
        delay(40L)
        attempt++
    }
}
