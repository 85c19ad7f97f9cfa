package app.toggle

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

/** The record button of the player's top bar (AccountPanelContent): whether a recording runs, and what a click runs. */
class ToggleControl(val checked: Boolean, val onToggle: () -> Unit)

/** The record button: record, or stop the recording that runs. */
@Composable
fun ToggleControlButton(control: ToggleControl) {
    TextButton(onClick = control.onToggle) {
        Text(stringResource(if (control.checked) R.string.action_stop_recording else R.string.action_record), color = Color.White)
    }
}
