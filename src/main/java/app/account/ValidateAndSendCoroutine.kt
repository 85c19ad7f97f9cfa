/*
 * Saves the code first, even when it is null or blank. Only a non-blank code then starts a
 * settings refresh, with selectedFlow set until the refresh ends.
 */
package app.account

class ValidateAndSendCoroutine(private val viewModel: HomeViewModel, private val code: String?) {
    suspend fun run() {
        viewModel.settings.store.setCode(code)
        if (code == null || code.isBlank()) return
        viewModel.selectedFlow.value = true
        try {
            viewModel.settings.refresh()
        } finally {
            viewModel.selectedFlow.value = false
        }
    }
}
