/*
 * Every 500 ms while the scope is active, publishes the view model's position, ignoring any
 * failure so polling continues.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object PollingCoroutine {
    suspend fun start(
        scope: CoroutineScope,
        viewModel: PlayerViewModel,
    ) {
        while (scope.isActive) {
            delay(500)
            runCatching { viewModel.publishPosition() }
        }
    }
}
