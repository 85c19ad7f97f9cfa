package app.keypad

import androidx.compose.runtime.MutableState
import app.ui.util.DefaultViewModels

/**
 * Bound to one digit; each invocation appends that char through DefaultViewModels.appendDigit.
 */
class KeyClickAction(
    private val char: Char,
    private val inputState: MutableState<String>,
    private val helperState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        DefaultViewModels.appendDigit(char, inputState, helperState)
    }
}
