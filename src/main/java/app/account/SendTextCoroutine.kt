package app.account

import app.data.SetTextBlock
import app.data.dataStore
import app.subtitle.ScreenComposables

class SendTextCoroutine(private val viewModel: HomeViewModel, private val text: String) {
    suspend fun run() {
        // Stores the text as given into the data store.
        ScreenComposables.edit(dataStore(viewModel.settings.store.context), SetTextBlock(text))
    }
}
