package dialogs

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R
import app.compose.composed
import app.data.LabelHolder
import app.recording.ui.RecordingsViewModel
import app.ui.EventAction

/** The rename dialog's save button (kind 5): [EventAction] kind 8 closes the dialog and stores the typed name. */
class DialogBodyLambda(
    private val viewModel: RecordingsViewModel,
    private val recording: LabelHolder,
    private val editState: MutableState<LabelHolder?>,
    private val titleState: MutableState<String>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            TextButton(EventAction(viewModel, recording, editState, titleState, 8)) { Text(stringResource(R.string.recordings_save)) }
        }
    }
}
