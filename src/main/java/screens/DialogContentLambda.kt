package screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R
import app.actions.ActionRunner
import app.compose.composed
import app.recording.ui.RecordingsViewModel

/**
 * A recordings dialog's confirm button, which closes the dialog: kind 8 removes the scheduled
 * recording (through the scheduler), kind 9 deletes the recording and its parts.
 */
class DialogContentLambda(
    private val viewModel: RecordingsViewModel,
    private val item: Any,
    private val state: MutableState<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            // ActionRunner's kind 26 unschedules (RecordingDelayCoroutine), kind 27 deletes (RecordingWaitCoroutine).
            TextButton({ ActionRunner(viewModel, item, state, if (kind == 8) 26 else 27).invoke() }) { Text(stringResource(if (kind == 8) R.string.recordings_unschedule else R.string.recordings_delete)) }
        }
    }
}
