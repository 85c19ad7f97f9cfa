package ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Clears the chosen tag when the list shows another country or the favourites. */
class ResetTagEffect(private val tag: MutableState<String?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tag.value = null
    }
}
