/*
 * Resets a boolean state to false and then calls the stored action; caseIndex only chooses how the
 * reset is written, and in every branch the action runs after the reset.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.subtitle.ListUtil

// Reset one pending flag and run a follow-up action.
internal class ResetAndRunAction(
    private val action: () -> Unit,
    private val flag: MutableState<Boolean>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Cases 0–3 reset through ListUtil.setFlag and 7–10 through
            // DefaultsHolder.setBooleanState; every other index, including any above 12 or below
            // 0, assigns false directly.
            0, 1, 2, 3 -> {
                ListUtil.setFlag(
                    flag,
                    false,
                )
                action()
            }
            4, 5, 6 -> {
                flag.value = false
                action()
            }
            7, 8, 9, 10 -> {
                DefaultsHolder.setBooleanState(
                    flag,
                    false,
                )
                action()
            }
            11, 12 -> {
                flag.value = false
                action()
            }
            else -> {
                flag.value = false
                action()
            }
        }
    }
}
