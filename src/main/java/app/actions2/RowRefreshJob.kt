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
