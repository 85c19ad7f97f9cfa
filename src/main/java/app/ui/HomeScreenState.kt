@file:JvmName("HomeScreenKt")
@file:JvmMultifileClass

package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import app.data.Channel
import app.pin.gate.PinGate
import app.player.PlaybackPosition
import app.player.PlayerViewModel
import app.player.SubtitleUiState
import app.playlist2.NowNextProgramme
import app.radio.BrowseUiState
import app.radio.ChannelPageState
import app.radio.RadioViewModel
import app.recording.ActiveRecording
import app.stream.Option as TrackOption
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/*
 * The reads of HomeScreen's states (what the compiled form's `HomeScreen$lambda$N` getters of its
 * delegated properties do) and the helpers that its actions share.
 */

fun currentPlaylist(state: State<Any?>): BrowseUiState = state.value as BrowseUiState

/** A state of HomeScreen's slots as the type its reader takes (the compiled form keeps them untyped). */
@Suppress("UNCHECKED_CAST")
fun <T> MutableState<Any?>.typed(): MutableState<T> = this as MutableState<T>

@Suppress("UNCHECKED_CAST")
fun <T> State<Any?>.typed(): State<T> = this as State<T>

fun currentPage(state: State<Any?>): ChannelPageState = state.value as ChannelPageState

fun focusedChannel(state: MutableState<Any?>): Channel? = state.value as Channel?

fun playingChannel(state: MutableState<Any?>): Channel? = state.value as Channel?

fun currentPlan(state: MutableState<Any?>): HomeSection? = state.value as HomeSection?

fun currentCategory(state: MutableState<Any?>): String? = state.value as String?

fun isPlayerVisible(state: MutableState<Any?>): Boolean = state.value as Boolean

fun isFullscreen(state: MutableState<Any?>): Boolean = state.value as Boolean

fun isOverlayOpen(state: MutableState<Any?>): Boolean = state.value as Boolean

fun isGuideDialogOpen(state: MutableState<Any?>): Boolean = state.value as Boolean

fun isRegistryDialogOpen(state: MutableState<Any?>): Boolean = state.value as Boolean

fun currentRemoteDevice(state: State<Any?>): ActiveRecording? = state.value as ActiveRecording?

fun currentEpgStatus(state: State<Any?>): app.epg.LoadState? = state.value as app.epg.LoadState?

@Suppress("UNCHECKED_CAST")
fun programmeList(state: State<Any?>): List<NowNextProgramme> = state.value as List<NowNextProgramme>

@Suppress("UNCHECKED_CAST")
fun loadedProgrammes(state: MutableState<Any?>): List<NowNextProgramme>? = state.value as List<NowNextProgramme>?

fun currentStatus(state: State<Any?>): PlaybackPosition = state.value as PlaybackPosition

fun currentTrackInfo(state: State<Any?>): SubtitleUiState = state.value as SubtitleUiState

@Suppress("UNCHECKED_CAST")
fun currentSubtitleTracks(state: State<Any?>): List<TrackOption> = state.value as List<TrackOption>

fun currentVolume(state: State<Any?>): Float = (state.value as Number).toFloat()

fun currentErrorCode(state: State<Any?>): Int? = state.value as Int?

/**
 * Plays a live channel of the list: after its group's PIN if the group is locked, and after the
 * viewer's confirmation while a recording runs (see [runWhenReady]).
 */
fun openChannel(
    keypad: PinGate,
    section: MutableState<HomeSection>,
    viewModel: RadioViewModel,
    player: PlayerViewModel,
    selectedChannel: MutableState<Channel?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    channel: Channel,
) {
    keypad.runIfUnlocked(channel.group) {
        runWhenReady(ready, app, pending) {
            playLiveChannel(section, selectedChannel, playingChannel, showPlayer, channel, viewModel, player)
        }
    }
}

/** [modifier] with the swipe [gesture] while [enabled]. */
fun swipeGestures(modifier: Modifier, enabled: Boolean, gesture: suspend PointerInputScope.() -> Unit): Modifier =
    if (enabled) modifier.pointerInput(Unit, gesture) else modifier

/** The title favourite's toggle as the home screen names it: [WatchViewModel.storeProgress], which toggles it. */
fun app.watch2.WatchViewModel.toggleFavorite(key: String, name: String, posterUrl: String?, kind: String, category: String?) =
    storeProgress(key, kind, name, posterUrl, category)

fun setPlaybackActive(state: MutableState<Boolean>, active: Boolean) {
    state.value = active
}

/** What a start waits for (isPlayerReady): a recording that is being set up or running. */
class PendingStart(val pending: kotlinx.coroutines.flow.StateFlow<Any?>)

/** The application's playback session as the home screen reads it: its pending start is the recorder's active recording. */
val TalmevioApplication.session: PendingStart get() = PendingStart(recordingManager().active)

/**
 * Plays a live [channel] of the home screen's lists: later while a start waits (isPlayerReady),
 * else at once, into the recents, the player's panel shown. HomeScreen types the waiting start's state as a Boolean.
 */
fun playChannel(
    channel: Channel,
    pending: MutableState<*>,
    viewModel: RadioViewModel,
    player: PlayerViewModel,
    currentChannel: MutableState<Channel?>,
    panelOpen: MutableState<Boolean>,
    nowTitle: MutableState<NowTitle?>,
    ready: AtomicBoolean,
    application: TalmevioApplication,
    playbackActive: MutableState<Boolean>,
) {
    if (isPlayerReady(ready, application)) {
        runWhenReady(ready, application, pending) {
            playChannel(channel, pending, viewModel, player, currentChannel, panelOpen, nowTitle, ready, application, playbackActive)
        }
        return
    }
    currentChannel.value = channel
    panelOpen.value = false
    nowTitle.value = null
    viewModel.addToRecent(channel)
    player.startPlayback(channel.url, app.stream.ContentType.LIVE, channel.name, channel.logoUrl, group = channel.group)
    setPlaybackActive(playbackActive, true)
}
