package app.ui

import androidx.compose.runtime.MutableState
import app.ui.util.DefaultViewModels

/**
 * The PIN keypad's edit keys: 7 deletes the last digit, any other case types '0'. The same body
 * as cases 7 and 8 of the merged StateToggleAction, which stays out of the build until its
 * DefaultsHolder (the home screen's) is in; KeypadContent then calls that.
 */
internal class InputEditAction(
    private val primaryState: MutableState<String>,
    private val secondaryState: MutableState<String?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // An empty string leaves both states unchanged.
            7 -> if (primaryState.value.isNotEmpty()) {
                primaryState.value = primaryState.value.dropLast(1)
                secondaryState.value = null
            }
            else -> DefaultViewModels.appendDigit('0', primaryState, secondaryState)
        }
    }
}
