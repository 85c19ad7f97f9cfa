package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.data.Channel
import app.data.ScheduledRecording
import app.epg.EpgGridProgramme
import app.screens.planMessage
import eu.talmevio.iptv.TalmevioApplication

/**
 * Stands in for the tree's NoticeController (app/guide/NoticeController.kt, out: its constructor takes the merged
 * DispatchLambda, ActionLambda2 and ErrorToastAction, which can't come in yet; see the README's Guide), in the shape
 * that ScreensKt's rememberPlaylistRepository and NoticeOverlay call: the recording notice ([state]) that
 * [confirm] answers as the tree's NoticeDismissAction kind 1 and ResolveStatusMessage do, and [dismiss] as its kind 2.
 * It goes when the tree's file comes in.
 */
class NoticeController(
    val app: TalmevioApplication?,
    private val schedules: State<List<ScheduledRecording>>,
    private val launch: (suspend () -> Unit) -> Unit,
    private val text: (Int) -> String,
    private val toast: (String) -> Unit,
) {
    /** The channel and programme whose recording waits for the notice to be confirmed, or null. */
    val state: MutableState<Pair<Channel, EpgGridProgramme>?> = mutableStateOf(null)

    /** Stores the notice as seen and plans the programme's recording, then tells the outcome. */
    fun confirm() {
        val (channel, programme) = state.value ?: return
        state.value = null
        val application = app ?: return
        application.settings().prefs.edit().putBoolean("notice", true).apply()
        launch {
            val plan = application.recordingScheduler().scheduleRecording(
                channel.url, channel.name, programme.title, channel.groupTitle, programme.startAtEpochMs, programme.stopAtEpochMs,
            )
            toast(planMessage(plan) { id, args -> text(id).format(*args) })
        }
    }

    fun dismiss() {
        state.value = null
    }
}
