// The home screen's facade (app.ui.HomeScreenKt) under the name the Kotlin lambdas of app/ui call it by
// (RowSelectionHandler, SectionScreenLambda, RefreshLoop): Kotlin names no file facade, so this object hands each call on to
// the member of the facade that holds it.
package app.ui.facade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import L.m_2
import app.auth2.AppDataStore
import app.auth2.StreamApiClient
import app.data.Channel
import app.playlist2.PlaylistRepository
import app.data.RadioStationEntity
import app.player.PlayerViewModel
import app.auth2.WatchState
import app.keypad.DataSource
import app.radio.RadioViewModel
import app.ui.HomeSection
import app.ui.NumberedChannel
import app.ui.playAtIndex
import app.ui.HomeScreen as homeScreen
import app.ui.playRadioStation
import app.ui.setFlag as setFlagState
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
object HomeScreenKt {
    fun setFlag(state: MutableState<*>, value: Boolean) = setFlagState(state as MutableState<Boolean>, value)

    /** The radio station's start: the facade's [playRadioStation], with the same nine arguments. */
    fun startRadioPlayback(
        pending: MutableState<*>, section: MutableState<*>, selectedStationUuid: MutableState<*>,
        playingChannel: MutableState<*>, showPlayer: MutableState<*>, station: RadioStationEntity,
        app: TalmevioApplication, ready: AtomicBoolean, player: PlayerViewModel,
    ) = playRadioStation(
        pending as MutableState<(() -> Unit)?>, section as MutableState<HomeSection>,
        selectedStationUuid as MutableState<String?>, playingChannel as MutableState<Channel?>,
        showPlayer as MutableState<Boolean>, station, app, ready, player,
    )

    /** The zap's start of the entry at [index] (RefreshLoop's call): the facade's [playAtIndex], its states in that order. */
    fun applyPendingSelection(
        sessionMode: Boolean, sessionRows: List<*>, channels: List<*>, keypad: DataSource, viewModel: RadioViewModel,
        sessionState: State<*>, ready: AtomicBoolean, app: TalmevioApplication, pending: MutableState<*>,
        playingChannel: MutableState<*>, player: PlayerViewModel, section: MutableState<*>, selectedChannel: MutableState<*>,
        showPlayer: MutableState<*>, index: Int,
    ) = playAtIndex(
        sessionMode, sessionRows as List<NumberedChannel>, channels as List<Channel>, keypad, viewModel,
        sessionState as State<WatchState>, ready, app, pending as MutableState<(() -> Unit)?>, section as MutableState<HomeSection>,
        player, selectedChannel as MutableState<Channel?>, playingChannel as MutableState<Channel?>,
        showPlayer as MutableState<Boolean>, index,
    )

    /**
     * The home screen's route ([homeScreen]), as SectionScreenLambda hands it its arguments: the navigation
     * actions as built (NavRouteAction a `() -> Any?`, NavDestinationLambda a `(Any?) -> Any?`).
     */
    fun HomeScreen(
        repository: PlaylistRepository, bookmarks: StreamApiClient, streamApi: AppDataStore, credentials: p3.j_2,
        registry: parental.PinGuard, pinGuard: () -> Any?, pins: (Any?) -> Any?, pinState: HomeSection,
        onOpenSettings: () -> Any?, onOpenPlayer: () -> Unit, onOpenGuide: () -> Any?, onOpenSearch: () -> Any?,
        onOpenRecordings: () -> Any?, onOpenProfile: () -> Unit, composer: m_2, changed: Int, changed1: Int,
    ) = homeScreen(
        repository, bookmarks, streamApi, credentials, registry, pinGuard as () -> Unit, pins as (Any?) -> Unit, pinState,
        onOpenSettings as () -> Unit, onOpenPlayer, onOpenGuide as () -> Unit, onOpenSearch as () -> Unit,
        onOpenRecordings as () -> Unit, onOpenProfile, composer, changed, changed1,
    )
}
