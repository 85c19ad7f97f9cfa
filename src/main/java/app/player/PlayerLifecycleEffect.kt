package app.player

import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectResult
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.stream.ContentType

/**
 * What the player screen's effects undo when they leave: [kind] 0 leaves the player screen (a title
 * pauses, a live channel keeps playing), any other kind ends the playback timer.
 */
class PlayerLifecycleEffect(private val kind: Int, private val viewModel: PlayerViewModel) : DisposableEffectResult {
    override fun dispose() {
        if (kind != 0) {
            viewModel.playbackTimer.endedAt = SystemClock.elapsedRealtime()
            return
        }
        if (viewModel.contentType == ContentType.VOD) {
            runCatching { viewModel.player.playWhenReady = false }
            DiagLog.log(LogLevel.PLAYER, "left the player screen: movie paused, kept loaded")
        } else {
            DiagLog.log(LogLevel.PLAYER, "left the player screen: live keeps playing")
        }
    }
}
