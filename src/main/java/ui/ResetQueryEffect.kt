package ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Clears the station search when the list shows another country or the favourites (LaunchedEffect on the list's key). */
class ResetQueryEffect(private val query: MutableState<String>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        query.value = ""
    }
}
