/*
 * Sets loggedInState to true, runs seriesCategorySync on Dispatchers.IO, passes the result to
 * setErrorFromResult and then resets the flag; an exception skips the reset.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCoroutine(val viewModel: ContentViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val model = viewModel
        model.loggedInState.value = true
        val result = withContext(Dispatchers.IO) {
            model.repository.seriesCategorySync()
        }
        ContentViewModel.setErrorFromResult(model, result)
        model.loggedInState.value = false
    }
}
