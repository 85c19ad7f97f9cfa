package app.player

import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectResult
import app.ui.DisposableAction

/**
 * What the player screen's effects undo when they leave: [kind] 0 leaves the player screen (the merged
 * `DisposableAction` kind 0: a title pauses, a live channel keeps playing), any other kind ends the playback timer.
 */
class PlayerLifecycleEffect(private val kind: Int, private val viewModel: PlayerViewModel) : DisposableEffectResult {
    override fun dispose() {
        if (kind != 0) {
            viewModel.playbackTimer.endedAt = SystemClock.elapsedRealtime()
            return
        }
        DisposableAction(0, viewModel).dispose()
    }
}
