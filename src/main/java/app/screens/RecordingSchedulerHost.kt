package app.screens

import app.recording.store
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.data.Channel
import app.data.ScheduledRecording
import app.data.status
import app.epg.EpgGridProgramme
import app.guide.NoticeController
import app.guide.ResourceToastJob
import app.guide.resolveStatusMessage
import app.recording.RecordingScheduler
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.security.MessageDigest

/**
 * Recording from the guide: plans a programme of a channel through the application's
 * [RecordingScheduler] (the `scheduled_recordings` table, keyed by the SHA-256 hex of the channel's stream URL),
 * finds and cancels a planned one, and leaves the outcome in [message] for RecordingSchedulerHost. Planning and
 * cancelling are the tree's ResolveStatusMessage and ResourceToastJob, on the guide's recording controller.
 */
class GuideRecordingScheduler(
    private val app: TalmevioApplication?,
    private val schedules: State<List<ScheduledRecording>>,
    private val scope: CoroutineScope,
    text: (Int, Array<Any>) -> String,
) {
    val message = mutableStateOf<String?>(null)
    private val controller = NoticeController(app, schedules, { block -> scope.launch { block() } }, { id -> text(id, emptyArray()) }, { message.value = it })

    /** The active schedule of exactly this programme on this channel, or null. */
    fun findScheduled(channel: Channel, programme: EpgGridProgramme?): ScheduledRecording? {
        val p = programme ?: return null
        val key = MessageDigest.getInstance("SHA-256").digest(channel.url.trim().toByteArray()).joinToString("") { "%02x".format(it) }
        return schedules.value.firstOrNull {
            it.status.isActive && it.channelKey == key && it.startAt == p.startAtEpochMs && it.endAt == p.stopAtEpochMs
        }
    }

    /** A programme that has not ended yet and has a length. */
    fun canRecord(programme: EpgGridProgramme?): Boolean {
        val now = System.currentTimeMillis()
        return app != null && programme != null &&
            programme.stopAtEpochMs > now && programme.stopAtEpochMs > programme.startAtEpochMs
    }

    fun schedule(channel: Channel, programme: EpgGridProgramme?) {
        val p = programme ?: return
        val application = app ?: return
        scope.launch { resolveStatusMessage(application, channel, p, controller) }
    }

    fun cancel(schedule: ScheduledRecording) {
        val application = app ?: return
        scope.launch { ResourceToastJob(application, schedule, controller).run() }
    }
}

/** The guide's recording scheduler, with the planned recordings as they change. */
@Composable
fun rememberRecordingScheduler(): GuideRecordingScheduler {
    val context = LocalContext.current
    val app = context.applicationContext as? TalmevioApplication
    val scheduler = app?.recordingScheduler()
    val schedules = remember(scheduler) { scheduler?.store?.observeAll() }?.collectAsState(emptyList())
        ?: remember { mutableStateOf(emptyList()) }
    val scope = rememberCoroutineScope()
    return remember(scheduler) {
        GuideRecordingScheduler(app, schedules, scope) { id, args -> context.getString(id, *args) }
    }
}

/** Shows the outcome of the last planning or cancelling as a toast. */
@Composable
fun RecordingSchedulerHost(scheduler: GuideRecordingScheduler) {
    val context = LocalContext.current
    val message = scheduler.message.value
    LaunchedEffect(message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            scheduler.message.value = null
        }
    }
}
