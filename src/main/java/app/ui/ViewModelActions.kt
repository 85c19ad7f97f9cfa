package app.ui

import androidx.lifecycle.viewModelScope
import app.account.DownloadCoroutine
import app.account.EnqueuePlaylistRefresh
import app.account.EnqueueUpdateTask
import app.account.UpdateViewModel
import kotlinx.coroutines.launch

/**
 * Update screen actions on the [UpdateViewModel]; [caseIndex] selects
 * which action is run.
 */
private fun ViewModelActions(
    caseIndex: Int,
    viewModel: UpdateViewModel
): () -> Unit = {
    when (caseIndex) {
        // Cases 0 and 4 both enqueue a playlist refresh.
        0 -> { viewModel.viewModelScope.launch { EnqueuePlaylistRefresh(viewModel) } }
        1 -> viewModel.openLatestRelease()
        // Does nothing while no manifest is loaded; the manifest is read once, before the
        // coroutine starts.
        2 -> { viewModel.container.manifestHolder.manifest?.let { manifest -> viewModel.viewModelScope.launch { EnqueueUpdateTask(viewModel, manifest) } } }
        3 -> viewModel.startUpdateCheck()
        4 -> { viewModel.viewModelScope.launch { EnqueuePlaylistRefresh(viewModel) } }
        else -> { viewModel.viewModelScope.launch { DownloadCoroutine(viewModel) } }
    }
}

/** The update screen's actions in the argument order the update column (MoreMenuContent) gives. */
internal fun ViewModelAction(viewModel: UpdateViewModel, caseIndex: Int): () -> Unit = ViewModelActions(caseIndex, viewModel)
