package app.common

import androidx.compose.runtime.MutableState

/** A text field's change (kinds 23 to 25: the filters and the search): the state takes the new text. */
class StateUpdate(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
