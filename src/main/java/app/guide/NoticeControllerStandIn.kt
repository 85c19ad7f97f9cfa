package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.data.Channel
import app.data.ScheduledRecording
import app.epg.EpgGridProgramme
import eu.talmevio.iptv.TalmevioApplication

/**
 * Stands in for the tree's NoticeController (app/guide/NoticeController.kt, out: its constructor takes the merged
 * DispatchLambda, ActionLambda2 and ErrorToastAction, which can't come in yet; see the README's Guide), in the shape
 * that ScreensKt's rememberPlaylistRepository and NoticeOverlay call, with the members that the tree's
 * NoticeDismissAction, ResolveStatusMessage and ResourceToastJob read: the recording notice ([state]) that [confirm]
 * answers through NoticeDismissAction kind 1 and [dismiss] through its kind 2. It goes when the tree's file comes in.
 */
class NoticeController(
    val app: TalmevioApplication?,
    private val schedules: State<List<ScheduledRecording>>,
    private val launch: (suspend () -> Unit) -> Unit,
    private val text: (Int) -> String,
    private val toast: (String) -> Unit,
) {
    /** The channel and programme whose recording waits for the notice to be confirmed, or null. */
    val noticeState: MutableState<Pair<Channel, EpgGridProgramme>?> = mutableStateOf(null)
    val state: MutableState<Pair<Channel, EpgGridProgramme>?> get() = noticeState
    val resourceResolver: (Int, Array<Any>) -> String = { id, args -> text(id).format(*args) }
    val toastSink: (String) -> Unit = toast

    /** As the tree's showNotice: the notice until it was confirmed once, then the programme planned. */
    fun showNotice(channel: Channel, programme: EpgGridProgramme) {
        val application = app ?: return
        if (!application.settings().prefs.getBoolean("notice", false)) {
            noticeState.value = Pair(channel, programme)
            return
        }
        launch { resolveStatusMessage(application, channel, programme, this) }
    }

    fun confirm() = NoticeDismissAction(1, this).invoke()

    fun dismiss() = NoticeDismissAction(2, this).invoke()
}
