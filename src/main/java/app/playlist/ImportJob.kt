package app.playlist

import app.actions2.ImportIdle
import app.actions2.ImportState
import app.actions2.PlaylistViewModel
import app.playlist2.SourceDraft
import kotlinx.coroutines.CoroutineScope

/** A draft that validation refused, with the reason. */
data class ValidationFailure(val error: app.playlist2.ValidationError) : ImportState

/** An import under way. */
data class ImportStarted(val value: Boolean) : ImportState

/**
 * The import that the form's start launches (DispatchLambda kind 20): the draft stored as a new source and imported,
 * made the one in use when [activate] is set; the form's state is idle again once it ends.
 */
class ImportJob(
    private val viewModel: PlaylistViewModel,
    private val draft: SourceDraft,
    private val activate: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.createSource(draft, activate)
        } finally {
            viewModel.importFlow.value = ImportIdle
        }
    }
}
