// Stands in for Compose ui's SuspendingPointerInputFilterKt under a lost name: `a` pointerInput(key, block).
package n0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object A_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, key: Any?, block: Any): Modifier = modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
