/*
 * Runs the PIN check and category save off the main thread, then reports through the caller's
 * states: loading is cleared whatever the result, success calls onSuccess, and any other result
 * sets the error text. VerifyPinCoroutine wraps the same call with untyped states that run() casts
 * back.
 */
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
    // IO dispatcher because saveLockedCategories commits preferences synchronously.
    val pinResult = withContext(Dispatchers.IO) {
        saveLockedCategories(repository, pin, categoriesState)
    }

    loadingState.value = false

    when (pinResult) {
        is LoadIdle -> onSuccess()
        else -> errorMessage.value = errorText
    }
}

/** The same check as a coroutine object, its values in the order SourceFormAction's PIN submit hands them over. */
@Suppress("UNCHECKED_CAST")
class VerifyPinCoroutine(
    private val onSuccess: kotlin.jvm.functions.Function0<Any?>,
    private val pin: String,
    private val repository: PinGuard,
    private val errorText: String,
    private val categoriesState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorMessage: MutableState<*>,
) {
    /**
     * These casts are unchecked, so a state of the wrong type fails only when its value is read or
     * written.
     */
    suspend fun run() = verifyPinCoroutine(
        { onSuccess.invoke() }, errorText, repository, pin, categoriesState as MutableState<Set<String>>,
        loadingState as MutableState<Boolean>, errorMessage as MutableState<String?>,
    )
}
