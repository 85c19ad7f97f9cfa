package app.playlist

import app.actions2.PlaylistViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Renames the playlist source [sourceId] to [name]; a coroutine body, as EventAction launches it (the frame is not kept). */
class PlaylistDraftJob(
    private val viewModel: PlaylistViewModel,
    private val sourceId: Long,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.renameSource(sourceId, name)
    }
}
