/*
 * Handles the choice of a radio row. Choosing the station whose id equals the selected key only
 * sets the visible flag. Any other station goes to startRadioPlayback, together with the shared
 * progress, error, source and target states, the lock and the player view model.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.facade.HomeScreenKt
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

class RowSelectionHandler(
    val selectedKeyState: MutableState<*>,
    val visibleState: MutableState<*>,
    val service: PlayerViewModel,
    val lock: AtomicBoolean,
    val application: TalmevioApplication,
    val progressState: MutableState<*>,
    val errorState: MutableState<*>,
    val sourceState: MutableState<*>,
    val targetState: MutableState<*>,
) : Function1<Any?, Any> {
    override fun invoke(row: Any?): Any {
        val station = row as RadioRow
        if (station.station.id == selectedKeyState.value) {
            HomeScreenKt.setFlag(visibleState, true)
        } else {
            HomeScreenKt.startRadioPlayback(
                progressState,
                errorState,
                selectedKeyState,
                sourceState,
                targetState,
                station.station,
                application,
                lock,
                service,
            )
        }
        return Unit
    }
}
