package app.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SourceUpsertAction(
    val target: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refresh the stored current time every 20 seconds while the scope is active.
        while (scope.isActive) {
            // The first value is written at once, before any delay.
            val now = System.currentTimeMillis()
            target.longValue = now
            // Cancelling the scope during this delay ends the loop.
            delay(20_000)
        }
    }
}
