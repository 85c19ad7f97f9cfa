package app.ui

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer
import app.data.Channel
import app.data.ChannelProgress
import app.data.RadioStationEntity
import app.playlist2.NowNextPair
import app.keypad.DataSource
import app.player.PlayerState
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.radio.RadioViewModel
import app.recording.ui.RecordControl
import app.auth2.Playing
import app.auth2.SessionState
import app.stream.ContentType
import app.subtitle.ContentContainer
import app.subtitle.SubtitleContext
import app.theme.AppDimens
import app.functions2.ColorConstants
import app.timer.FrameAccumulator
import app.timer.ZapThrottle
import app.vod.VodViewModel
import app.watch.WatchTarget
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * When isPlayerReady is true the block is stored in pending, replacing any earlier one, and is not
 * run now; otherwise it runs at once.
 */
fun runWhenReady(ready: AtomicBoolean, app: TalmevioApplication, pending: MutableState<(() -> Unit)?>, block: () -> Unit) { if (isPlayerReady(ready, app)) pending.value = block else block() }

suspend fun resolveChannelGroup(viewModel: RadioViewModel, browseState: MutableState<BrowseUiState>, channelRef: String): String? {
    val channel = viewModel.repository.findChannel(channelRef)
    if (channel != null) {
        val group = channel.group
        // A null or blank group maps to " ungrouped"; the repository is checked before favorites,
        // then recents, and null means none matched.
        return if (group == null || group.isBlank()) " ungrouped" else group
    }
    if (browseState.value.favorites.any { it.channelRef == channelRef }) return " favorites"
    if (browseState.value.recents.any { it.channelRef == channelRef }) return " recent"
    return null
}

fun playLiveChannel(
    section: MutableState<HomeSection>,
    selectedChannel: MutableState<Channel?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    channel: Channel,
    viewModel: RadioViewModel,
    player: PlayerViewModel,
) {
    section.value = HomeSection.LIVE
    selectedChannel.value = channel
    playingChannel.value = channel
    showPlayer.value = true
    viewModel.addToRecent(channel)
    player.startPlayback(channel.url, ContentType.LIVE, channel.name, channel.logoUrl, group = channel.group)
}

fun playOfflineItem(
    keypad: DataSource,
    player: PlayerViewModel,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    playingChannel: MutableState<Channel?>,
    liveMode: MutableState<Boolean>,
    selectedStationUuid: MutableState<String?>,
    watchProgress: MutableState<Map<String, ChannelProgress>>,
    showPlayer: MutableState<Boolean>,
    item: OfflineItem,
) {
    val group = item.group
    if (keypad.isLocked(group)) {
        // The unlock callback re-enters this function, so the lock is checked again before
        // playback.
        keypad.unlock(group) {
            playOfflineItem(keypad, player, ready, app, pending, playingChannel, liveMode, selectedStationUuid, watchProgress, showPlayer, item)
        }
    } else if (isPlayerReady(ready, app)) {
        // The deferred block re-enters playOfflineItem as a whole, so the lock and readiness
        // checks run again when it is replayed.
        runWhenReady(ready, app, pending) {
            playOfflineItem(keypad, player, ready, app, pending, playingChannel, liveMode, selectedStationUuid, watchProgress, showPlayer, item)
        }
    } else {
        val uri = Uri.fromFile(File(item.filePath)).toString()
        // The displayed channel has no group, while the player still receives item.group below.
        playingChannel.value = Channel(name = item.title, url = uri, tvgId = null, logoUrl = item.logoUrl, group = null, sortOrder = 0)
        liveMode.value = false
        val contentId = item.contentId
        // Recordings are not tracked as watch targets and never resume
        val isRecording = contentId.startsWith("rec:")
        val watchTarget = if (isRecording) {
            null
        } else {
            WatchTarget(
                item.source, item.contentId, if (item.isEpisode) "EPISODE" else "MOVIE", item.title, item.logoUrl,
                item.group, item.seriesId, item.seriesTitle, item.season, item.episode,
            )
        }
        selectedStationUuid.value = null
        var startPositionMs = 0L
        if (!isRecording) {
            // Resume only unfinished items watched for at least 30 s and not past 90 %
            val resumeAt = watchProgress.value[contentId]
                ?.takeIf { !it.finished && it.positionMs >= 30_000L && !(it.durationMs > 0L && it.positionMs >= it.durationMs * 0.9) }
                ?.positionMs
            if (resumeAt != null) startPositionMs = resumeAt
        }
        // Subtitle lookup context is built only for the "talmevio" source; the series title, when
        // present, is used in place of the episode title.
        val subtitleContext = if (item.source == "talmevio") {
            SubtitleContext(contentId = item.contentId, title = item.seriesTitle ?: item.title, season = item.season, episode = item.episode)
        } else {
            null
        }
        val historyKey = "offline|" + contentId
        val subtitleUris = item.subtitlePaths.map { Uri.fromFile(File(it)).toString() }
        player.startPlayback(
            uri, ContentType.VOD, item.title, item.logoUrl,
            subtitleContext = subtitleContext,
            historyKey = historyKey,
            group = item.group,
            watchTarget = watchTarget,
            startPositionMs = startPositionMs,
            subtitleUris = subtitleUris,
        )
        showPlayer.value = true
    }
}

fun playRadioStation(
    pending: MutableState<(() -> Unit)?>,
    section: MutableState<HomeSection>,
    selectedStationUuid: MutableState<String?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    station: RadioStationEntity,
    app: TalmevioApplication,
    ready: AtomicBoolean,
    player: PlayerViewModel,
) {
    if (isPlayerReady(ready, app)) {
        runWhenReady(ready, app, pending) {
            playRadioStation(pending, section, selectedStationUuid, playingChannel, showPlayer, station, app, ready, player)
        }
    } else {
        section.value = HomeSection.RADIOS
        selectedStationUuid.value = station.stationUuid
        playingChannel.value = Channel(name = station.name, url = station.url, tvgId = null, logoUrl = station.favicon, group = null, sortOrder = 0)
        showPlayer.value = true
        player.startPlayback(station.url, ContentType.LIVE, station.name, station.favicon)
    }
}

fun openSessionChannel(
    viewModel: RadioViewModel,
    sessionState: State<SessionState>,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    channelRef: String,
    displayName: String,
) {
    val playing = sessionState.value as? Playing
    // The same channel still playing resumes through the current session instead of starting a new
    // one.
    if (playing != null && !playing.stopped && playing.channelRef == channelRef) {
        viewModel.session.play(channelRef, displayName, false)
    } else {
        runWhenReady(ready, app, pending) { viewModel.startSession(channelRef, displayName) }
    }
}

fun zapChannel(
    entries: ArrayList<ZapEntry>,
    throttle: ZapThrottle,
    currentRef: String?,
    sessionMode: Boolean,
    keypad: DataSource,
    sessionRows: List<SessionRow>,
    channels: List<Channel>,
    selectedEntry: MutableState<ZapEntry?>,
    lastZapAt: MutableState<Long>,
    direction: Int,
    repeatCount: Int,
) {
    val now = SystemClock.elapsedRealtime()
    val currentIndex = entries.indexOfFirst { it.channelRef == currentRef }
    val size = entries.size
    // Entry indices are used to read sessionRows or channels, so those lists must follow the order
    // of entries; an index with no row or no group counts as unlocked.
    val isLocked: (Int) -> Boolean = { index ->
        val group = if (sessionMode) sessionRows.getOrNull(index)?.channel?.group else channels.getOrNull(index)?.group
        group != null && keypad.isLocked(group)
    }
    // Recorded before the cooldown check, so throttled repeats still count as input.
    throttle.lastInputAt = now
    var target: Int? = null
    // A first press (repeatCount 0 or less) always moves; a held key moves again only once
    // cooldownMs has passed since the last zap.
    if (repeatCount <= 0 || now - throttle.lastZapAt >= throttle.cooldownMs) {
        // Chaining from pendingIndex lets quick presses keep walking from the last target instead
        // of the channel still playing.
        val start = throttle.pendingIndex ?: currentIndex
        var next: Int? = null
        if (size > 0) {
            val step = if (direction >= 0) 1 else -1
            var index = start
            // Walk around the list once, skipping the start entry and locked entries
            for (i in 0 until size) {
                // A negative index means the current channel was not found and nothing is pending,
                // so the first step lands on 0 going forward or on size - 1 going back.
                index = if (index < 0) {
                    if (step > 0) 0 else size - 1
                } else {
                    ((index + step) % size + size) % size
                }
                // With a valid start, size steps bring the walk back to start, so it is never
                // chosen; if every other entry is locked, next stays null and the selection does
                // not change.
                if (index != start && !isLocked(index)) {
                    next = index
                    break
                }
            }
        }
        if (next != null) {
            throttle.pendingIndex = next
            throttle.lastZapAt = now
            target = next
        }
    }
    if (target != null) {
        selectedEntry.value = entries.getOrNull(target)
    }
    // Set on every call, even when throttled or when no entry was chosen.
    lastZapAt.value = now
}

fun onStopPressed(
    player: PlayerViewModel,
    viewModel: RadioViewModel,
    context: Context,
    playingChannel: MutableState<Channel?>,
    selectedChannel: MutableState<Channel?>,
    selectedStationUuid: MutableState<String?>,
    pending: MutableState<(() -> Unit)?>,
    showPlayer: MutableState<Boolean>,
) {
    player.stop("stop pressed on the player")
    viewModel.session.stop()
    playingChannel.value = null
    selectedChannel.value = null
    selectedStationUuid.value = null
    // Dropping pending means a start that was put off earlier cannot run after this stop.
    pending.value = null
    showPlayer.value = false
    Toast.makeText(context, context.getString(2131558785), Toast.LENGTH_SHORT).show()
}

fun toggleFavorite(
    channelRef: String?,
    liveMode: MutableState<Boolean>,
    selectedVod: MutableState<SelectedVod?>,
    vodViewModel: VodViewModel,
    playingChannel: MutableState<Channel?>,
    viewModel: RadioViewModel,
    favoriteRefs: State<Set<String>>,
    browseState: State<BrowseUiState>,
) {
    // Outside live mode the selected VOD is toggled; in live mode a channelRef uses the ref-based
    // favorites, otherwise the playing channel is matched by URL.
    if (!liveMode.value) {
        val vod = selectedVod.value
        if (vod != null) {
            vodViewModel.toggleFavorite(vod.id, vod.title, vod.posterUrl, vod.type, vod.source)
        }
    } else if (channelRef != null) {
        val channel = playingChannel.value
        if (channel != null) {
            val isFavorite = favoriteRefs.value.contains(channelRef)
            viewModel.toggleFavoriteRef(isFavorite, channelRef, channel.name, channel.logoUrl)
        }
    } else {
        val channel = playingChannel.value
        if (channel != null) {
            val isFavorite = browseState.value.favoriteUrls.contains(channel.url)
            viewModel.toggleFavorite(channel, isFavorite)
        }
    }
}

fun playAtIndex(
    sessionMode: Boolean,
    sessionRows: List<SessionRow>,
    channels: List<Channel>,
    keypad: DataSource,
    viewModel: RadioViewModel,
    sessionState: State<SessionState>,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    section: MutableState<HomeSection>,
    player: PlayerViewModel,
    selectedChannel: MutableState<Channel?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    index: Int,
) {
    if (sessionMode) {
        val channel = sessionRows.getOrNull(index)?.channel
        if (channel != null) {
            keypad.unlock(channel.group) {
                openSessionChannel(viewModel, sessionState, ready, app, pending, channel.channelRef, channel.name)
            }
        }
    } else {
        val channel = channels.getOrNull(index)
        if (channel != null) {
            openChannel(keypad, section, viewModel, player, selectedChannel, playingChannel, showPlayer, ready, app, pending, channel)
        }
    }
}

@Composable
fun renderPlayer(
    exoPlayer: ExoPlayer,
    playerState: PlayerState,
    channel: Channel,
    settings: PlayerSettings,
    showControls: Boolean,
    isMuted: Boolean,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onPlayPause: (() -> Unit)? = null,
    recordControl: RecordControl? = null,
    sleepRemaining: Int? = null,
    epgData: NowNextPair? = null,
    overlayVisible: Boolean = false,
    modifier: Modifier,
) {
    // Keyed on settings, so a new settings value replaces the local state.
    val settings = remember(settings) { mutableStateOf(settings) }
    val context = LocalContext.current
    // Null when the service is not an AudioManager.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    val accumulator = remember { FrameAccumulator() }
    ContentContainer(modifier = modifier
        .background(ColorConstants.playerBackground, RoundedCornerShape(AppDimens.playerCornerRadius))
        .clip(RoundedCornerShape(AppDimens.playerCornerRadius))
        .pointerInput(Unit) {
            awaitEachGesture {
                // requireUnconsumed = false and the Initial pass let the accumulator see touches
                // before child content can consume them; the gesture ends when process returns
                // true.
                val down = awaitFirstDown(requireUnconsumed = false)
                accumulator.start(down, audioManager)
                while (true) {
                    val all = awaitPointerEvent(PointerEventPass.Initial)
                    if (accumulator.process(all, size.width, size.height)) break
                }
            }
        }) {
        PlayerScreenContent(exoPlayer, channel, overlayVisible, playerState, onPrev, sleepRemaining, epgData, settings, showControls, isMuted, onClose, recordControl, onPlayPause, onNext)
    }
}
