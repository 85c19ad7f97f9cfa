/*
 * Resolves the guide first, then imports the playlist. Only after a successful import does it
 * store a non-empty guide and set uiState to EmptyResult.
 */
package app.auth

import app.playlist2.ChannelCountSuccess
import app.playlist2.HttpProbeFailure

@Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
class ConnectCoroutine(
    val viewModel: GuideViewModel,
    val epgUrl: String,
    val name: String,
    val url: String
) {
    suspend fun run() {
        // If the guide resolves to null, the run ends before any import and uiState is left as it
        // was.
        val resolveGuide = GuideViewModel.resolveGuide(viewModel, epgUrl) ?: return
        val import = viewModel.repository.import(name, url)
        if (import !is ChannelCountSuccess) {
            // Import failures other than HttpProbeFailure return without touching uiState.
            if (import is HttpProbeFailure) {
                viewModel.uiState.value = ErrorResult(import.type, import.httpCode)
            }
            return
        }
        if (resolveGuide.length > 0) {
            viewModel.repository.store.storeEpg(resolveGuide)
        }
        viewModel.uiState.value = EmptyResult
    }
}
