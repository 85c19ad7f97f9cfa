/*
 * Sets selectedFlow during a settings refresh, and the finally block clears it even if the refresh
 * throws.
 */
package app.account

class LoadingStateUpdater(private val viewModel: HomeViewModel) {

    suspend fun run() {
        viewModel.selectedFlow.value = true
        try {
            viewModel.settings.refresh()
        } finally {
            viewModel.selectedFlow.value = false
        }
    }
}
