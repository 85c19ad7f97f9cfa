/*
 * Writes the given text into the preferences DataStore with a SetTextBlock edit and suspends until
 * that write completes.
 */
package app.account

import app.data.SetTextBlock
import app.data.dataStore
import androidx.datastore.preferences.core.edit

class SendTextCoroutine(private val viewModel: HomeViewModel, private val text: String) {
    suspend fun run() {
        viewModel.settings.store.context.dataStore.edit(SetTextBlock(text))
    }
}
