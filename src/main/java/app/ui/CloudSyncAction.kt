/*
 * Starts VOD playback for a playlist when invoked as a no-argument callback. It holds the player
 * view model, the application, a shared AtomicBoolean and six Compose states, and passes them all
 * to startVodPlayback. The mode value picks a branch of the when, and every mode, 0 or otherwise,
 * ends in the same startVodPlayback call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.player.PlayerViewModel
import app.playlist.Playlist
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fields map one to one onto startVodPlayback's named parameters: scope is the playlist, syncFlag
 * the blocker flag, and stateA to stateF are, in order, the error message, retry key, can-retry,
 * pending launch action, active health monitor and session token states.
 */
class CloudSyncAction(
    val syncState: SyncState,
    val scope: Playlist,
    val viewModel: PlayerViewModel,
    val syncFlag: AtomicBoolean,
    val app: TalmevioApplication,
    val stateA: MutableState<Boolean?>,
    val stateB: MutableState<Int?>,
    val stateC: MutableState<Boolean?>,
    val stateD: MutableState<Unit?>,
    val stateE: MutableState<PlaybackHealthMonitor?>,
    val stateF: MutableState<Unit?>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Both branches pass identical arguments, so the output of invoke does not depend on mode.
        when (mode) {
            0 -> startVodPlayback(
                playlist = scope,
                player = viewModel,
                showBlockerFlag = syncFlag,
                app = app,
                errorMessageState = stateA,
                retryKeyState = stateB,
                canRetryState = stateC,
                pendingLaunchAction = stateD,
                activeHealthMonitorState = stateE,
                sessionTokenState = stateF,
                syncState = syncState,
            )
            else -> startVodPlayback(
                playlist = scope,
                player = viewModel,
                showBlockerFlag = syncFlag,
                app = app,
                errorMessageState = stateA,
                retryKeyState = stateB,
                canRetryState = stateC,
                pendingLaunchAction = stateD,
                activeHealthMonitorState = stateE,
                sessionTokenState = stateF,
                syncState = syncState,
            )
        }
    }
}
