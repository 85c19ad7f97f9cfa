package app.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.compose.composed
import app.keypad.FocusContext
import app.pin.PinEntryDialog

/** The PIN gate's prompt, in the form that compiled screens call it. */
object PinGuardViews {
    /** While [gate] holds an action, asks for the PIN on the keypad; dismissing drops the action. */
    @Suppress("UNUSED_PARAMETER")
    fun pinPrompt(gate: FocusContext, composer: Composer, changed: Int) {
        composed(composer) {
            if (gate.pending.value != null) {
                PinEntryDialog(stringResource(R.string.settings_pin_current), gate::unlock, { gate.pending.value = null }, {})
            }
        }
    }

    /** [pinPrompt], under the name the recordings screen calls. */
    fun bind(gate: FocusContext, composer: Composer, changed: Int) = pinPrompt(gate, composer, changed)
}
