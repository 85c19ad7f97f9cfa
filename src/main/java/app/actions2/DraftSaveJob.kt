/*
 * Runs one reimport of a row's source from a draft through the repository.
 */
package app.actions2

import app.playlist2.SourceDraft

class DraftSaveJob(
    private val viewModel: PlaylistViewModel,
    private val rowId: Long,
    private val draft: SourceDraft
) {
    suspend fun run() {
        viewModel.repository.reimportSource(rowId, draft)
    }
}
