/*
 * A single (Any) -> Unit class that writes into one MutableState, with caseIndex fixed at
 * construction choosing the value: 0, 3 and 4 wrap a String param in a dialog object, 1, 2 and 5
 * clear the state, and every other index stores FocusState.isFocused.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Shared setter for dialog and focus states; [caseIndex] selects which value is stored.
 */
internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (caseIndex) {
            0 -> state.value = ChangePinDialog(param as String)
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = DisablePinDialog(param as String)
            4 -> state.value = LockedCategoriesDialog(param as String)
            5 -> state.value = null
            6 -> state.value = (param as FocusState).isFocused
            7 -> state.value = (param as FocusState).isFocused
            else -> state.value = (param as FocusState).isFocused
        }
    }
}
