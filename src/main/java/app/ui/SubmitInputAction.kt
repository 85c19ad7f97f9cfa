package app.ui

import androidx.compose.runtime.MutableState
import app.ui.util.DefaultViewModels
import parental.LoadDone
import parental.LoadEmpty
import parental.LoadError
import parental.LoadIdle
import parental.LoadResult
import parental.LoadRetry
import parental.LoadWaiting

/**
 * The PIN keypad's submit key: checks the typed text and submits it, or shows why not. The same
 * body as the message case of the merged LoadMessageAction, which stays out of the build until
 * its playback case's DefaultsHolder (the home screen's) is in; KeypadContent then calls that.
 */
internal class SubmitInputAction(
    private val resolver: (String) -> LoadResult,
    private val onSubmit: (String) -> Unit,
    private val waitFormat: String,
    private val clock: () -> Long,
    private val retryFormat: String,
    private val emptyMessage: String,
    private val errorMessage: String,
    private val textState: MutableState<String>,
    private val messageState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val input = textState.value
        when (val result = resolver(input)) {
            // Done and idle both submit the text read again from the state, not the captured
            // input.
            LoadDone -> onSubmit(textState.value)
            is LoadRetry -> {
                // Retry, waiting and error clear the typed text. Empty keeps it.
                textState.value = ""
                val lockedUntil = result.lockedUntil
                // A positive lockedUntil shows the wait message instead of the attempt count. The
                // remaining time is lockedUntil minus clock(), e.g. 90_000 - 60_000 = 30_000, in
                // the clock's units.
                messageState.value = if (lockedUntil > 0L) {
                    String.format(waitFormat, DefaultViewModels.formatRemaining(lockedUntil - clock()))
                } else {
                    String.format(retryFormat, result.attempts)
                }
            }
            is LoadWaiting -> {
                textState.value = ""
                messageState.value = String.format(waitFormat, DefaultViewModels.formatRemaining(result.waitUntil - clock()))
            }
            // The text is kept so it can be completed rather than retyped.
            LoadEmpty -> messageState.value = emptyMessage
            LoadError -> {
                textState.value = ""
                messageState.value = errorMessage
            }
            LoadIdle -> onSubmit(textState.value)
        }
    }
}
