package app.actions2

/**
 * Re-syncs only the source whose row id this job was built with.
 */
class RowRefreshJob(
    private val viewModel: PlaylistViewModel,
    private val rowId: Long
) {
    suspend fun run() = viewModel.repository.syncSourceById(rowId)
}

/** The job as RemoveItemAction builds it, a suspend block's form (with its frame: none at the start). */
@Suppress("UNUSED_PARAMETER")
fun RowRefreshJob(viewModel: PlaylistViewModel, rowId: Long, completion: kotlin.coroutines.Continuation<Unit>?): suspend () -> Unit =
    { RowRefreshJob(viewModel, rowId).run() }
