/*
 * Passes each value read through ProgressFlowSource to a ThresholdJob, cancelling any unfinished
 * run when a newer value arrives.
 */
package app.ui

import androidx.compose.runtime.snapshotFlow
import app.search.MovieListState
import app.ui.util.ViewModelHolder
import kotlinx.coroutines.flow.collectLatest

private suspend fun PlaybackCollector(progressFlow: ViewModelHolder, player: MovieListState, onEvent: PlayerControllerLambda) {
    val items = snapshotFlow(ProgressFlowSource(progressFlow, 0))
    val delayStart = ThresholdJob(player, onEvent, null)
    items.collectLatest(delayStart)
}
