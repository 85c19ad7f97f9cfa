package initial

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The initial value of a saved state (kind 3: the section the route opens with). */
class InitialValue(val kind: Int, val value: Any?) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = mutableStateOf(value)
}
