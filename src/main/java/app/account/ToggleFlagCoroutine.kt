package app.account

import app.data.ToggleFlagBlock
import app.data.dataStore
import app.subtitle.ScreenComposables

class ToggleFlagCoroutine(private val viewModel: HomeViewModel, private val enabled: Boolean) {
    suspend fun run() {
        // Writes the flag into the data store of the settings context.
        ScreenComposables.edit(dataStore(viewModel.settings.store.context), ToggleFlagBlock(enabled))
    }
}
