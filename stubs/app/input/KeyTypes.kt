// Compose UI's key helpers under their lost names: a Key from a native key code, a native event's type as
// KeyEventType numbers it (1 up, 2 down, 0 unknown), their equality, and coerceIn for floats.
package app.input

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

fun CodePair(nativeKeyCode: Int): Key = Key(nativeKeyCode)

object KeyTypes {
    fun equalInts(first: Int, second: Int): Boolean = first == second
}

object UiUtil {
    fun getKeyActionType(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    fun coerceInFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
