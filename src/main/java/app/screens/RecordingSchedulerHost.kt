package app.screens

import app.recording.store
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.data.Channel
import app.data.ScheduledRecording
import app.epg.EpgGridProgramme
import app.guide.NoticeController
import app.guide.ResourceToastJob
import app.recording.RecordingScheduler
import app.subtitle.schedulingPanel
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Recording from the guide, through the tree's recording controller ([NoticeController]): the recording notice
 * first, until it is confirmed once (ScreensKt's NoticeOverlay, in RecordingSchedulerHost), then the programme
 * planned through the application's [RecordingScheduler] (the `scheduled_recordings` table, keyed by the SHA-256
 * hex of the channel's stream URL) with its outcome toasted; finds and cancels a planned one (ResourceToastJob).
 */
class GuideRecordingScheduler(
    private val app: TalmevioApplication?,
    schedules: MutableState<List<ScheduledRecording>>,
    private val scope: CoroutineScope,
    context: Context,
) {
    val controller = NoticeController(app, schedules, scope, context)

    /** The active schedule of exactly this programme on this channel, or null. */
    fun findScheduled(channel: Channel, programme: EpgGridProgramme?): ScheduledRecording? = controller.findMatchingSchedule(channel, programme)

    /** A programme that has not ended yet and has a length. */
    fun canRecord(programme: EpgGridProgramme?): Boolean = NoticeController.isProgrammeLive(controller, programme)

    fun schedule(channel: Channel, programme: EpgGridProgramme?) {
        controller.showNotice(channel, programme ?: return)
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
    val schedules = remember(scheduler) { mutableStateOf(emptyList<ScheduledRecording>()) }
    LaunchedEffect(scheduler) { scheduler?.store?.observeAll()?.collect { schedules.value = it } }
    val scope = rememberCoroutineScope()
    return remember(scheduler) { GuideRecordingScheduler(app, schedules, scope, context) }
}

/** The recording notice, while one waits to be confirmed (ScreensKt's NoticeOverlay, through its compiled form). */
@Composable
fun RecordingSchedulerHost(scheduler: GuideRecordingScheduler) {
    schedulingPanel(scheduler.controller, currentComposer, 0)
}
