// The home screen's facade (app.ui.HomeScreenKt) under the name the Kotlin lambdas of app/ui call it by
// (RowSelectionHandler): Kotlin names no file facade, so this object hands each call on to the member
// of the facade that holds it.
package app.ui.facade

import androidx.compose.runtime.MutableState
import app.data.Channel
import app.data.RadioStationEntity
import app.player.PlayerViewModel
import app.ui.HomeSection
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
}
