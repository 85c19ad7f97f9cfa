package app.common

import androidx.compose.runtime.Composer
import app.compose.composed
import app.keypad.FocusContext
import app.ui.util.UiHelpers

/** The PIN gate's prompt, in the form that compiled screens call it. */
object PinGuardViews {
    /** While [gate] holds an action, asks for the PIN in the tree's gate dialog (UiHelpers.showGateDialog); dismissing drops the action. */
    @Suppress("UNUSED_PARAMETER")
    fun pinPrompt(gate: FocusContext, composer: Composer, changed: Int) {
        composed(composer) { UiHelpers.showGateDialog(gate) }
    }

    /** [pinPrompt], under the name the recordings screen calls. */
    fun bind(gate: FocusContext, composer: Composer, changed: Int) = pinPrompt(gate, composer, changed)
}
