/*
 * Clears the stored dismissal when a new announcement key arrives, so that the new announcement
 * can show again.
 */
package app.lifecycle

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Another announcement ([promptKey]) forgets the dismissal of the one before. */
class PromptKeyEffect(
    private val promptKey: String?,
    private val dismissedKey: MutableState<String?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null key leaves the dismissal alone, and a key equal to the dismissed one stays
        // dismissed.
        if (promptKey != null && dismissedKey.value != promptKey) dismissedKey.value = null
    }
}
