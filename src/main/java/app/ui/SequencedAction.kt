/*
 * Runs the action and only then clears both flag states; every kind takes this same path.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SequencedAction(
    private val kind: Int,
    private val action: () -> Unit,
    private val stateFirst: MutableState<Any?>,
    private val stateSecond: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                action()
                clearFlags(stateFirst, stateSecond)
            }
        }
    }
}
