/*
 * Stores the enabled flag in the preferences DataStore with a ToggleFlagBlock edit and suspends
 * until that write finishes.
 */
package app.account

import app.data.ToggleFlagBlock
import app.data.dataStore
import androidx.datastore.preferences.core.edit

class ToggleFlagCoroutine(private val viewModel: HomeViewModel, private val enabled: Boolean) {
    suspend fun run() {
        viewModel.settings.store.context.dataStore.edit(ToggleFlagBlock(enabled))
    }
}
