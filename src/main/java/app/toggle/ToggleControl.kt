package app.toggle

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** A switch of the player's panel row (AccountPanelContent): its value and what flipping it runs. */
class ToggleControl(val checked: Boolean, val onToggle: () -> Unit)

/** The switch that shows [control]'s value; flipping it runs its [ToggleControl.onToggle]. */
@Composable
fun ToggleControlButton(control: ToggleControl) {
    Switch(checked = control.checked, onCheckedChange = { control.onToggle() })
}
