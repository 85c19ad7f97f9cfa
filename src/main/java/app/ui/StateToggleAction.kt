/*
 * Bundles several two-state click handlers into one no-argument function, with caseIndex choosing
 * which writes to make on the primary and secondary states. Both states are typed
 * MutableState<Any?>, so different cases store a plan, a string, a boolean or null, and each
 * caller must pair its index with states that hold that kind of value.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.util.DefaultViewModels

internal class StateToggleAction(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Case 0 clears primary when its flag is set and touches secondary only when primary
            // is already off, so one press changes just one of the two.
            0 -> {
                if (DefaultsHolder.getFlag(primaryState)) {
                    DefaultsHolder.setFlagValue(primaryState, false)
                } else {
                    DefaultsHolder.setFlagState(secondaryState, false)
                }
            }
            1 -> {
                // Cases 1 and 3 write identical values, as do cases 4 and 5.
                primaryState.value = OverlapPlan.LIVE
                secondaryState.value = " favorites"
            }
            2 -> {
                DefaultsHolder.setBooleanState(primaryState, false)
                secondaryState.value = true
            }
            3 -> {
                primaryState.value = OverlapPlan.LIVE
                secondaryState.value = " favorites"
            }
            4 -> {
                primaryState.value = OverlapPlan.LIVE
                secondaryState.value = true
            }
            5 -> {
                primaryState.value = OverlapPlan.LIVE
                secondaryState.value = true
            }
            6 -> {
                DefaultsHolder.syncStates(primaryState, secondaryState)
            }
            // With non-empty text, primary is replaced by the result of f5.j_2.v0 and secondary is
            // set to null; with empty text nothing changes.
            7 -> if ((primaryState.value as String).isNotEmpty()) {
                primaryState.value = f5.j_2.v0(primaryState.value as String)
                secondaryState.value = null
            }
            else -> {
                // Every index not listed, including 8 and any negative one, types the character
                // '0'.
                DefaultViewModels.typeChar('0', primaryState, secondaryState)
            }
        }
    }
}

/** The keypad's edit keys (KeypadContent's name): case 7 deletes the last digit, 8 types '0'. */
@Suppress("UNCHECKED_CAST")
internal fun InputEditAction(inputState: MutableState<String>, helperState: MutableState<String?>, caseIndex: Int): () -> Unit =
    StateToggleAction(inputState as MutableState<Any?>, helperState as MutableState<Any?>, caseIndex)
