// The recordings list under the name math/UiHelpers (first commit) calls it by: app.recording.ui.RecordingsLazyContent,
// handed the dialogs' states as the screen casts them (untyped), which the list takes typed.
package recordings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.LabelHolder
import app.keypad.FocusContext
import app.program.Program
import app.recording.ActiveRecording
import app.recording.ui.RecordingsLazyContent
import app.recording.ui.RecordingsViewModel
import app.recording.ui.TalmevioRecording

@Suppress("UNCHECKED_CAST")
internal fun RecordingsListContent(
    selection: State<ActiveRecording?>, onSelect: FocusContext, scheduled: MutableState<*>,
    recorded: State<List<TalmevioRecording>>, viewModel: RecordingsViewModel, multiSelect: Boolean,
    schedules: State<List<Program>>, onDismiss: () -> Unit, renamed: MutableState<*>, deleted: MutableState<*>, context: Context,
) = RecordingsLazyContent(
    selection, onSelect, scheduled as MutableState<Program?>, recorded, viewModel, multiSelect, schedules, onDismiss,
    renamed as MutableState<LabelHolder?>, deleted as MutableState<LabelHolder?>, context,
)
