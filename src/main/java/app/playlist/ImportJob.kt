package app.playlist

import app.actions2.PlaylistViewModel
import app.playlist2.SourceDraft
import kotlinx.coroutines.CoroutineScope

/**
 * The add form's save that DispatchLambda kind 20 launches once the draft is valid: the draft stored as a new source
 * and imported, not made the one in use, as the form's save has it. What the flag it is given says can't be told
 * from its one call; the continuation is the one its compiled form took last.
 */
class ImportJob(
    private val viewModel: PlaylistViewModel,
    private val draft: SourceDraft,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.createSource(draft, false)
    }
}
