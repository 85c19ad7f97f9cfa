package app.account

import androidx.compose.runtime.MutableState
import parental.LoadIdle
import parental.PinGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyPinCoroutine(
    onSuccess: () -> Unit,
    errorText: String,
    repository: PinGuard,
    pin: String,
    categoriesState: MutableState<Set<String>>,
    loadingState: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    // The PIN check and the commit run on IO. Loading is then cleared whatever the result, and
    // only LoadIdle counts as success.
    val pinResult = withContext(Dispatchers.IO) {
        saveLockedCategories(repository, pin, categoriesState)
    }

    loadingState.value = false

    when (pinResult) {
        is LoadIdle -> onSuccess()
        else -> errorMessage.value = errorText
    }
}
