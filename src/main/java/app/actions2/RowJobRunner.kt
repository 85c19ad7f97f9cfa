/*
 * Runs a row's job block on behalf of the view model.
 */
package app.actions2

class RowJobRunner(
    private val block: suspend () -> Unit,
    private val viewModel: PlaylistViewModel,
    private val rowId: Long
) {
    suspend fun run() {
        try {
            block()
        } finally {
            // The row's entry is removed even when the block throws or is cancelled.
            viewModel.jobs.remove(rowId)
        }
    }
}
