package screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.R
import app.compose.composed
import app.data.LabelHolder
import app.data.ScheduledRecording
import app.recording.ui.RecordingDelayCoroutine
import app.recording.ui.RecordingWaitCoroutine
import app.recording.ui.RecordingsViewModel
import kotlinx.coroutines.launch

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
            TextButton({
                (state as MutableState<Any?>).value = null
                viewModel.viewModelScope.launch {
                    if (kind == 8) {
                        RecordingDelayCoroutine(viewModel, (item as ScheduledRecording).id).run()
                    } else {
                        RecordingWaitCoroutine(viewModel, (item as LabelHolder).id).run()
                    }
                }
            }) { Text(stringResource(if (kind == 8) R.string.recordings_unschedule else R.string.recordings_delete)) }
        }
    }
}
