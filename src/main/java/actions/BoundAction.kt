package actions

import androidx.compose.runtime.MutableState
import app.player.PlayerViewModel
import app.playlist2.NowNextPair
import eu.talmevio.iptv.TalmevioApplication

/**
 * An action bound to two values, picked by [kind] as the home screen builds them: 5 is the low-space
 * dialog's stop (the running recording stops and the dialog closes), 6 keeps the guide's current
 * window's current programme title as the recording target (the programme a new recording is named after).
 */
class BoundAction(val first: Any?, val kind: Int, val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            5 -> {
                val player = first as PlayerViewModel
                player.getApplication<TalmevioApplication>().recordingManager().requestStop(app.recording.StopReason.STORAGE_FULL)
                (second as MutableState<Any?>).value = false
            }
            else -> (first as MutableState<Any?>).value = (second as NowNextPair?)?.current?.title
        }
    }
}
