package app.guide

import app.data.ScheduledRecording
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication

/**
 * Cancels one scheduled recording through the app's recording scheduler, then shows the
 * recording_cancelled string as a toast using the controller's resolver and sink.
 */
class ResourceToastJob(
    private val application: TalmevioApplication,
    private val schedule: ScheduledRecording,
    private val controller: NoticeController,
) {
    suspend fun run() {
        application.recordingScheduler().removeRecording(schedule.id)
        // The toast appears only after removeRecording returns; if that call throws, no toast is
        // shown.
        controller.toastSink.invoke(controller.resourceResolver.invoke(R.string.recording_cancelled, arrayOf<Any>()))
    }
}
