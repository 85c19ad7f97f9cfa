// Compose UI's key event and the keys that activate a clickable (centre, enter, numpad enter), under their lost
// names; `contains` is Key's equality.
package app.math

import androidx.compose.ui.input.key.Key

typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent

object KeyCodeMask {
    val ConfirmKey = Key.DirectionCenter
    val SelectKey = Key.Enter
    val ActivateKey = Key.NumPadEnter

    fun contains(key: Key, other: Key): Boolean = key == other
}
