package app.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Stores the current time every 15 seconds for as long as the scope is active
private suspend fun pollPlayer(scope: CoroutineScope, holder: MutableLongState) {
    while (scope.isActive) {
        holder.longValue = System.currentTimeMillis()
        // delay throws CancellationException when the scope is cancelled, so the loop can also end
        // mid-wait.
        delay(15_000)
    }
}
