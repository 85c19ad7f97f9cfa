/*
 * Sets busyState to true, runs vodCategorySync on Dispatchers.IO, reports the result through
 * setErrorFromResult and then clears the flag; an exception leaves it set.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadCoroutine(val viewModel: ContentViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val model = viewModel
        model.busyState.value = true
        val result = withContext(Dispatchers.IO) {
            model.repository.vodCategorySync()
        }
        ContentViewModel.setErrorFromResult(model, result)
        model.busyState.value = false
    }
}
