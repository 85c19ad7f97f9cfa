/*
 * A click action over three shared states, chosen by type. Type 0 sets valueState to
 * ConnectionState.LIVE, labelState to " favorites" and openState to false through setBooleanState.
 * Any other type steps valueState to the next ViewState and then calls dismissPanels with the
 * label and open states.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleStatusAction(
    private val valueState: MutableState<Any?>,
    private val labelState: MutableState<Any?>,
    private val openState: MutableState<Any?>,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                valueState.value = ConnectionState.LIVE
                labelState.value = " favorites"
                setBooleanState(openState, false)
            }
            else -> {
                // Advance to the next view state, wrapping around after the last one
                val nextIndex = (valueState.value as ViewState).ordinal + 1
                val entries = ViewState.entries
                // With 3 entries, ordinal 2 gives index 3, and 3 % 3 = 0 returns to the first.
                // valueState must already hold a ViewState or the cast above throws.
                valueState.value = entries[nextIndex % entries.size]
                dismissPanels(labelState, openState)
            }
        }
    }
}
