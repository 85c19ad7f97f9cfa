package app.actions2

/**
 * Re-syncs only the source whose row id this job was built with.
 */
class RowRefreshJob(
    private val viewModel: PlaylistViewModel,
    private val rowId: Long
) : suspend () -> Unit {
    /** The form that RemoveItemAction builds, a suspend block's (with its frame: none at the start). */
    constructor(viewModel: PlaylistViewModel, rowId: Long, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel, rowId)

    override suspend fun invoke() {
        run()
    }

    suspend fun run() = viewModel.repository.syncSourceById(rowId)
}
