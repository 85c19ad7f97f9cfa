/*
 * Clears a non-null state after six seconds; a null state returns at once without waiting.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearAfterDelayCoroutine(val state: MutableState<Long?>) {

    suspend fun run(scope: CoroutineScope) {
        if (state.value == null) return
        delay(6000L)
        state.value = null
    }
}
