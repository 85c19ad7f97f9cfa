package app.recording

import androidx.compose.runtime.Composable
import app.recording.ui.RecordControl
import app.recording.ui.RecordControlItem

/**
 * The player bar's record button: the tree's [RecordControlItem] (the recording's status texts while one runs, then the
 * button that starts or stops [control]'s recording), compact on a [isNarrow] bar.
 */
@Composable
fun RecordButton(control: RecordControl, isNarrow: Boolean) = RecordControlItem(control, compact = isNarrow)
