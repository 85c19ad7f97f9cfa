package app.common

import androidx.compose.runtime.MutableState

/**
 * A text field's change (kinds 21 to 25: the filters and the search): the state takes the new text; the country
 * filter's (kind 22) is none once its chip is chosen again.
 */
class StateUpdate(val state: MutableState<String>, val kind: Int) : (String?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String?) {
        (state as MutableState<String?>).value = text
    }
}
