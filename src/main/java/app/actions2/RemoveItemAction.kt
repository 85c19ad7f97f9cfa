/*
 * Runs one action on a single playlist row, chosen by kind. Kinds 0 and 1 start a job block for
 * the row through launchJob. Kind 2 cancels the row's job, and any other kind cancels it and then
 * launches a follow-up block. Every branch ends by setting the dismiss state to null.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.PlaylistSourceEntity

class RemoveItemAction(
    private val repository: PlaylistViewModel,
    private val item: PlaylistSourceEntity,
    private val dismissState: MutableState<PlaylistSourceEntity?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val rowId = item.rowId
        when (kind) {
            0 -> {
                repository.launchJob(rowId, RowRefreshJob(repository, rowId, null))
                dismissState.value = null
            }
            1 -> {
                repository.launchJob(rowId, DaoHolder(repository, rowId, null))
                dismissState.value = null
            }
            2 -> {
                // Removing the entry from jobs before cancelling it drops the row from the map. If
                // the row has no job, the safe call skips the cancel.
                repository.jobs.remove(rowId)?.cancel(null)
                dismissState.value = null
            }
            else -> {
                // The follow-up block is launched in the view model's own scope when one is set,
                // and in viewModelScope otherwise.
                repository.jobs.remove(rowId)?.cancel(null)
                (repository.scope ?: repository.viewModelScope).launch(
                    block = SystemClock2(repository, rowId, null),
                )
                dismissState.value = null
            }
        }
    }
}
