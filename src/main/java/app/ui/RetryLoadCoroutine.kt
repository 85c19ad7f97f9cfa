/*
 * Runs the request of one of three Cancellable objects, chosen by the pending Effect, with up to
 * 12 tries and a 40 ms pause after each failure. The effect is cleared at the end whether or not a
 * try succeeded.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.timer.Effect
import app.timer.SelectMode
import app.timer.SelectOption
import kotlinx.coroutines.delay

suspend fun RetryLoadCoroutine(
    player: Cancellable,
    onError: Cancellable,
    onSuccess: Cancellable,
    onRetry: MutableState<Effect?>,
) {
    // With no pending effect nothing runs, and the state stays null.
    val eff = onRetry.value ?: return
    val block =
        when (eff) {
            // SelectOption picks player, SelectMode picks onError, and any other effect picks
            // onSuccess.
            SelectOption -> player
            SelectMode -> onError
            else -> onSuccess
        }
    // retry until the request no longer throws
    repeat(12) {
        // runCatching catches any Throwable from request as a failed try. Twelve failures add 12 ×
        // 40 = 480 ms of waiting on top of the request time.
        if (runCatching { block.request() }.isSuccess) {
            onRetry.value = null
            return
        }

        delay(40L)
    }
    onRetry.value = null
}
