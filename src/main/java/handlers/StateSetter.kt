package handlers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Writes what a control reports into a screen's state: [kind] 13 or 15 a focus change (whether it has focus), else the value itself (a query, a tag). */
class StateSetter(private val state: MutableState<*>?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = if (kind == 13 || kind == 15) (value as FocusState).isFocused else value
    }
}
