/*
 * Resets a three-valued flag: kind 0 sets it to false and any other kind sets it to null. In both
 * cases importFlow is set to ListItemFactory only if it is still null, so an existing value is
 * kept.
 */
package app.actions2

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val owner: PlaylistViewModel,
    private val state: MutableState<Boolean?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
                owner.importFlow.compareAndSet(null, ListItemFactory)
            }
            else -> {
                state.value = null
                owner.importFlow.compareAndSet(null, ListItemFactory)
            }
        }
    }
}
