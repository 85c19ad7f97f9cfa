package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Channel
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.RadioStationEntity
import app.data.WatchProgress
import app.keypad.DataSource
import app.player.PlayerViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home screen's state helpers under the name the merged actions (StateToggleAction,
 * ResetAndRunAction) call them by, written from their calls: a flag state read and cleared, and
 * one state taking another's value. Its playback starts are the home screen's (HomeScreen, HomeScreenKt).
 */
internal object DefaultsHolder {
    fun getFlag(state: MutableState<Any?>): Boolean = state.value as Boolean

    fun setFlagValue(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    fun setFlagState(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    @Suppress("UNCHECKED_CAST")
    fun setBooleanState(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Any?>).value = value
    }

    fun syncStates(target: MutableState<Any?>, source: MutableState<Any?>) {
        target.value = source.value
    }

    /** ResetActionLambda's stop: the home screen's [onStopPressed] (player, radio session, states, toast). */
    @Suppress("UNCHECKED_CAST")
    fun stopPlayback(
        player: PlayerViewModel,
        viewModel: app.radio.RadioViewModel,
        context: android.content.Context,
        playingChannel: MutableState<Any?>,
        selectedChannel: MutableState<Any?>,
        selectedStationUuid: MutableState<Any?>,
        pending: MutableState<Any?>,
        showPlayer: MutableState<Any?>,
    ) = onStopPressed(
        player, viewModel, context, playingChannel as MutableState<Channel?>, selectedChannel as MutableState<Channel?>,
        selectedStationUuid as MutableState<String?>, pending as MutableState<(() -> Unit)?>, showPlayer as MutableState<Boolean>,
    )

    /** The home screen's saver of a flag state, [app.ui.defaultConfig], which the gesture handlers read by this name. */
    val defaultConfig get() = app.ui.defaultConfig

    /** The same saver, as SelectedItemSuspendLambda reads it (the facade's class set up, the value unused). */
    val defaults get() = app.ui.defaultConfig

    /** SettingsAction's start of a movie or an episode: the home screen's [startPlayback]. */
    @Suppress("UNCHECKED_CAST")
    fun startPlayback(
        dataSource: DataSource,
        player: PlayerViewModel,
        loadingFlag: AtomicBoolean,
        application: TalmevioApplication,
        pendingState: MutableState<*>,
        currentChannel: MutableState<*>,
        panelOpen: MutableState<*>,
        playlistId: State<*>,
        nowTitle: MutableState<*>,
        progressByKey: State<*>,
        playbackActive: MutableState<*>,
        name: String,
        logoUrl: String,
        streamUrl: String,
        categoryId: String,
        series: EpgSeries?,
        episode: EpisodeEntity?,
    ) = app.ui.startPlayback(
        dataSource, player, loadingFlag, application,
        pendingState as MutableState<Boolean>, currentChannel as MutableState<Channel?>,
        panelOpen as MutableState<Boolean>, playlistId as State<String>, nowTitle as MutableState<NowTitle?>,
        progressByKey as State<Map<String, WatchProgress>>, playbackActive as MutableState<Boolean>,
        name, logoUrl, streamUrl, categoryId, series, episode,
    )

    /** LoadMessageAction's case 0, a radio station played: the home screen's [playRadioStation]. */
    @Suppress("UNCHECKED_CAST")
    fun startRadioPlayback(
        pending: MutableState<Any?>,
        section: MutableState<Any?>,
        selectedStationUuid: MutableState<Any?>,
        playingChannel: MutableState<Any?>,
        showPlayer: MutableState<Any?>,
        station: RadioStationEntity,
        application: TalmevioApplication,
        ready: AtomicBoolean,
        player: PlayerViewModel,
    ) = playRadioStation(
        pending as MutableState<(() -> Unit)?>, section as MutableState<HomeSection>,
        selectedStationUuid as MutableState<String?>, playingChannel as MutableState<Channel?>,
        showPlayer as MutableState<Boolean>, station, application, ready, player,
    )
}
