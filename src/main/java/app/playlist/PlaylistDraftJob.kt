package app.playlist

import app.actions2.PlaylistViewModel

/** Renames the playlist source [sourceId] to [name]. */
class PlaylistDraftJob(private val viewModel: PlaylistViewModel, private val sourceId: Long, private val name: String) {
    suspend fun run() {
        viewModel.repository.renameSource(sourceId, name)
    }
}
