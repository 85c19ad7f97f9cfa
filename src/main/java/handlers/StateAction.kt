package handlers

import androidx.compose.runtime.MutableState

/** Sets a screen's flag: [kind] 18 opens (true), 19 closes (false), as the station screen's country dialog does. */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 18
    }
}
