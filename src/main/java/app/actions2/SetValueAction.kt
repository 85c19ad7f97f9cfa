/*
 * Puts the given entity into the target state and then sets the dismiss state to null. All three
 * kind branches do the same thing in the same order, so kind does not change the outcome.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import app.data.PlaylistSourceEntity

class SetValueAction(
    private val value: PlaylistSourceEntity,
    private val targetState: MutableState<PlaylistSourceEntity?>,
    private val dismissState: MutableState<PlaylistSourceEntity?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                targetState.value = value
                dismissState.value = null
            }
            1 -> {
                targetState.value = value
                dismissState.value = null
            }
            else -> {
                targetState.value = value
                dismissState.value = null
            }
        }
    }
}
