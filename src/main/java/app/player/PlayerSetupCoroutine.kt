/*
 * Collects the view model's recovery events with a RecoveryAction built from the view model,
 * window reference and backdrop player, suspending while collection lasts.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.recovery.RecoveryAction
import app.state.MutableState
import java.lang.ref.WeakReference

object PlayerSetupCoroutine {
    suspend fun start(
        viewModel: PlayerViewModel,
        weak: MutableState<WeakReference<MpvWindowView?>?>,
        backdrop: ExoPlayer?,
    ) {
        viewModel.recoveryEventsAlias.collect(RecoveryAction(viewModel, weak, backdrop, 4))
    }
}
