package setters

import androidx.compose.runtime.MutableState

/**
 * Sets [state] as [kind] says (the home screen's kinds 20 to 29): 21 clears the waiting start, 26
 * and 28 open (true), the others close (false).
 */
class StateSetter(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            21 -> null
            26, 28 -> true
            else -> false
        }
    }
}
