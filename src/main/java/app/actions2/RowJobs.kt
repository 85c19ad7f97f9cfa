package app.actions2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The row's delete (RemoveItemAction kind 1): the source goes with its channels, favourites and history. */
class DaoHolder(
    private val viewModel: PlaylistViewModel,
    private val rowId: Long,
    completion: Continuation<Unit>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.repository.deleteSource(rowId)
}

/** The row's switch (RemoveItemAction's last kind): the source is made the one in use, its last import reused. */
class SystemClock2(
    private val viewModel: PlaylistViewModel,
    private val rowId: Long,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.reloadSource(rowId)
    }
}
