/*
 * Suspends the calling coroutine for delayMillis milliseconds without blocking its thread.
 */
package app.diagnostics

import kotlinx.coroutines.delay

internal suspend fun DelayedFlush(delayMillis: Long) {
    delay(delayMillis)
}
