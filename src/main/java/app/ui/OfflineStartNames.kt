package app.ui

import androidx.compose.runtime.MutableState
import app.data.Channel
import app.data.ChannelProgress
import app.player.PlayerViewModel
import app.playlist.Playlist
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/*
 * The offline start (startVodPlayback) under the names that its no-argument action, CloudSyncAction, gives
 * it: the same eleven arguments in the same order as PlayerResetLambda hands them, the request last.
 */

/** The saved file to play. */
typealias SyncState = OfflinePlayRequest

/** The watch progress by item, as the home screen keeps it. */
typealias PlaybackHealthMonitor = Map<String, ChannelProgress>

@Suppress("UNCHECKED_CAST")
fun startVodPlayback(
    playlist: Playlist,
    player: PlayerViewModel,
    showBlockerFlag: AtomicBoolean,
    app: TalmevioApplication,
    errorMessageState: MutableState<Boolean?>,
    retryKeyState: MutableState<Int?>,
    canRetryState: MutableState<Boolean?>,
    pendingLaunchAction: MutableState<Unit?>,
    activeHealthMonitorState: MutableState<PlaybackHealthMonitor?>,
    sessionTokenState: MutableState<Unit?>,
    syncState: SyncState,
) = startVodPlayback(
    playlist, player, showBlockerFlag, app, errorMessageState as MutableState<(() -> Unit)?>,
    retryKeyState as MutableState<Channel?>, canRetryState as MutableState<Boolean>, pendingLaunchAction as MutableState<String?>,
    activeHealthMonitorState as MutableState<PlaybackHealthMonitor>, sessionTokenState as MutableState<Boolean>, syncState,
)
