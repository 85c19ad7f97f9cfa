/*
 * Every two seconds while the scope is active, runs the view model's stall and render checks, each
 * caught separately so one failing neither skips the other nor ends the loop.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object PeriodicRefreshCoroutine {
    suspend fun start(
        scope: CoroutineScope,
        viewModel: PlayerViewModel,
    ) {
        while (scope.isActive) {
            delay(2_000)
            runCatching { viewModel.checkPlaybackStall() }
            runCatching { viewModel.checkVideoRender() }
        }
    }
}
