package app.ui

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key
import app.keypad.KeyClickAction

/**
 * Keys of a remote or keyboard on the PIN keypad (kind 2; KeypadContent names it, and the tree holds
 * no key handler of its shape): a digit types as its key does ([KeyClickAction]), delete removes the
 * last digit as the backspace key does (InputEditAction 7). Other keys are left to focus navigation.
 */
internal class InputKeyHandler(
    private val inputState: MutableState<String>,
    private val helperState: MutableState<String?>,
    private val kind: Int,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        val code = event.key.nativeKeyCode
        val digit = when (code) {
            in AndroidKeyEvent.KEYCODE_0..AndroidKeyEvent.KEYCODE_9 -> '0' + (code - AndroidKeyEvent.KEYCODE_0)
            in AndroidKeyEvent.KEYCODE_NUMPAD_0..AndroidKeyEvent.KEYCODE_NUMPAD_9 -> '0' + (code - AndroidKeyEvent.KEYCODE_NUMPAD_0)
            else -> null
        }
        if (digit != null) {
            KeyClickAction(digit, inputState, helperState)()
            return true
        }
        if (code == AndroidKeyEvent.KEYCODE_DEL) {
            InputEditAction(inputState, helperState, 7)()
            return true
        }
        return false
    }
}
