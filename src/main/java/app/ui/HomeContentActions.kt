package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.auth2.WatchState
import app.data.Channel
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.RadioStationEntity
import app.data.WatchProgress
import app.pin.gate.PinGate
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.radio.RadioViewModel
import events.AppEvents
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/*
 * The actions that HomeScreenContent builds for its sections. Those that share a class pick their
 * body by [kind], as the compiled lambdas did.
 */

/** A section chosen in the list (kinds 0 to 3, one per layout): it opens once its PIN, if locked, is given. */
class GroupSelectAction(val keypad: PinGate, val selectedGroup: MutableState<String?>, val kind: Int) : (String) -> Unit {
    override fun invoke(key: String) {
        keypad.runIfUnlocked(key.takeIf { !it.startsWith(" ") }) { selectedGroup.value = key }
    }
}

/** Turns [state] on: the full-screen player (kinds 3, 4, 6, 9, 10) or the programme details (5, 7, 8). */
class StateAction(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/** Sets [state] to the text the field gives (search, filter, title; kinds 21 to 25). */
class StateUpdate(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/** The account guide's channel choice (kinds 0 and 1, one per layout): the guide opens at that channel once its category's PIN, if locked, is given. */
class ResolverAction(val keypad: PinGate, val kind: Int) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        keypad.runIfUnlocked(channel.groupTitle) { AppEvents.deepLink.value = channel.url }
    }
}

/** The radio's choices, through the radio screen's ActionHandler: 1 and 2 open a country (its stations asked of the directory again), 3 adds a row's station to the favourites or removes it. */
class MainViewModelCommand(val viewModel: RadioViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (value as ui.StationItem).let { row -> viewModel.toggleFavoriteStation(row, viewModel.radioFavorites.value.any { it.stationUuid == row.station.stationUuid }) }
            else -> ActionHandler(kind, viewModel)(value)
        }
    }
}

/** An account channel chosen in the account's live guide (kinds 0 and 1): it plays through the watch session, after its category's PIN if locked. */
// Its pending play comes as HomeScreenContent types that state (String?, an erased type); it holds the deferred play.
class CatchupAction(
    val keypad: PinGate,
    val viewModel: RadioViewModel,
    val sessionState: State<WatchState>,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<*>,
    val kind: Int,
) : (Channel) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(channel: Channel) {
        keypad.runIfUnlocked(channel.groupTitle) {
            openSessionChannel(viewModel, sessionState, ready, application, pending as MutableState<(() -> Unit)?>, channel.url, channel.name)
        }
    }
}

/**
 * HomeScreenContent's play of a live channel of the list (kinds 0 and 1, one per layout): the tree's [ChannelSelectLambda]
 * in its live form. The focused channel chosen again shows the player ([playerVisible]); another opens through
 * [openChannel] (its RecommendScreen.playChannel). Its states are typed loosely there, as the compiled lambda held them.
 */
@Suppress("UNCHECKED_CAST")
fun PlayAction(
    focusedChannel: MutableState<Channel?>, playerVisible: MutableState<Boolean>, keypad: PinGate, playingChannel: MutableState<Channel?>,
    viewModel: RadioViewModel, player: PlayerViewModel, section: MutableState<HomeSection?>, fullscreen: MutableState<Boolean>,
    ready: AtomicBoolean, application: TalmevioApplication, pending: MutableState<*>, kind: Int,
) = ChannelSelectLambda(
    focusedChannel as MutableState<Any?>, playerVisible, keypad, playingChannel as MutableState<Any?>, viewModel, player,
    section as MutableState<Any?>, fullscreen as MutableState<Any?>, ready, application, pending as MutableState<Any?>, kind,
)

/**
 * HomeScreenContent's play of a title of the source's movies: the tree's [ChannelSelectLambda] in its VOD form, which hands
 * the movie to the home screen's startPlayback (resuming its watch progress). Its states are typed loosely there, as the
 * compiled lambda held them.
 */
@Suppress("UNCHECKED_CAST")
fun PlayAction(
    keypad: PinGate, player: PlayerViewModel, ready: AtomicBoolean, application: TalmevioApplication, pending: MutableState<*>,
    playingChannel: MutableState<Channel?>, liveMode: MutableState<Boolean>, scope: State<String>, pendingMedia: MutableState<PlaybackItem?>,
    progress: State<Map<String, WatchProgress>>, playerVisible: MutableState<Boolean>,
) = ChannelSelectLambda(
    keypad, player, ready, application, pending as MutableState<Any?>, playingChannel as MutableState<Boolean>,
    liveMode as MutableState<Any?>, scope, pendingMedia as MutableState<Any?>, progress, playerVisible as MutableState<Any?>,
)

/** HomeScreenContent's name for the tree's episode play of the open series (an episode chosen in its list). */
typealias SeriesPlayAction = EpisodeSelectAction

/*
 * EpisodeSelectAction's reads of the open series (content.SeriesInfo, the source's EpgSeries) and of an
 * episode (content.Episode, its EpisodeEntity), in the order in which it hands them to the home screen's
 * startPlayback (its startEpisodePlayback): the title, the cover, the episode's Xtream id and the series' backdrop,
 * which the catalogue copy doesn't keep.
 */
internal val EpgSeries.title: String get() = name
internal val EpgSeries.cover: String? get() = coverUrl
internal val EpgSeries.backdrop: String? get() = null
internal val EpisodeEntity.id: Int get() = episodeId

/**
 * EpisodeSelectAction's start of an episode: the home screen's [startPlayback] of the episode's play URL (the catalogue
 * copy builds it from the id and its container extension) behind the PIN of the series' category, with the cover as
 * the logo ("" for none).
 */
internal fun startEpisodePlayback(
    keypad: PinGate, player: PlayerViewModel, ready: AtomicBoolean, application: TalmevioApplication,
    pending: MutableState<*>, playingChannel: MutableState<*>, liveMode: MutableState<*>, scope: State<*>,
    nowTitle: MutableState<*>, progress: State<*>, playerVisible: MutableState<*>,
    title: String, cover: String?, episodeId: Int, backdrop: String?, series: EpgSeries?, episode: EpisodeEntity,
) = DefaultsHolder.startPlayback(
    keypad, player, ready, application, pending, playingChannel, liveMode, scope, nowTitle, progress, playerVisible,
    title, cover.orEmpty(), episode.playUrl, series?.categoryName.orEmpty(), series, episode,
)

/**
 * The content view model's list actions: 0 refreshes the movies, 1 the series, 2 opens a series (its episodes) or closes it (null).
 * The series panel's restart lambda (SectionLambda) holds it as a () -> Unit: that form runs it with no value.
 */
class NavigatorAction(val viewModel: ContentViewModel, val kind: Int) : (Any?) -> Unit, () -> Unit {
    override fun invoke() = invoke(null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { ReloadCoroutine(viewModel).run(this) }
            1 -> viewModel.viewModelScope.launch { RefreshCoroutine(viewModel).run(this) }
            else -> {
                val show = value as EpgSeries? ?: return run { viewModel.pendingPlaylist.value = null }
                viewModel.pendingPlaylist.value = show
                viewModel.viewModelScope.launch { ContentViewModel.setErrorFromResult(viewModel, viewModel.repository.episodeSync(show.seriesId)) }
            }
        }
    }
}

/** The player panel's favourite button (kinds 1 and 2, one per layout): see [toggleFavorite]. */
class PlaybackAction(
    val channelRef: String?,
    val liveMode: MutableState<Boolean>,
    val pendingMedia: MutableState<PlaybackItem?>,
    val watch: app.watch2.WatchViewModel,
    val playingChannel: MutableState<Channel?>,
    val viewModel: RadioViewModel,
    val favoriteRefs: State<Any?>,
    val browse: State<BrowseUiState>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = toggleFavorite(channelRef, liveMode, pendingMedia, watch, playingChannel, viewModel, favoriteRefs as State<Set<String>>, browse)
}

/** The player panel's play and pause (kinds 2 to 4). */
class PlayerAction(val player: PlayerViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        player.setPlaying(!player.player.playWhenReady)
    }
}

/** A radio station chosen: it plays as the live content of the player, after the viewer's confirmation while a recording runs. */
class StationSelectAction(
    val playingStation: MutableState<String?>,
    val playerVisible: MutableState<Boolean>,
    val player: PlayerViewModel,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<*>,
    val section: MutableState<HomeSection?>,
    val playingChannel: MutableState<Channel?>,
    val liveMode: MutableState<Boolean>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(station: Any?) {
        playRadioStation(
            pending as MutableState<(() -> Unit)?>, section as MutableState<HomeSection>, playingStation, playingChannel, liveMode, station as RadioStationEntity,
            application, ready, player,
        )
    }
}
