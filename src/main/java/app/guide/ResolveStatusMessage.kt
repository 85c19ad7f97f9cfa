/*
 * Books a recording of one programme on a channel through the application's scheduler and shows a
 * toast describing the outcome.
 */
package app.guide

import app.data.Channel
import app.epg.EpgGridProgramme
import app.recording.AlreadyScheduled
import app.recording.Completed
import app.recording.Duplicate
import app.recording.Overlaps
import app.recording.Planned
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication

internal suspend fun resolveStatusMessage(
    application: TalmevioApplication,
    channel: Channel,
    settings: EpgGridProgramme,
    callbacks: NoticeController,
) {
    val scheduler = application.recordingScheduler()
    val plan = scheduler.scheduleRecording(
        channel.streamUrl,
        channel.name,
        settings.title,
        channel.groupTitle,
        settings.startMs,
        settings.endMs,
    )
    // This when is used as a value and has no else branch, so every scheduler result case must be
    // listed here.
    val message = when (plan) {
        Planned ->
            callbacks.resourceResolver(R.string.conc_plan, emptyArray())

        Completed ->
            callbacks.resourceResolver(R.string.conc_completed, emptyArray())

        Duplicate ->
            callbacks.resourceResolver(R.string.conc_dedupe, emptyArray())

        is AlreadyScheduled ->
            callbacks.resourceResolver(R.string.conc_booked, emptyArray())

        is Overlaps -> {
            val conflict = plan.conflict
            // Only the overlap message takes arguments: the clashing programme's title, then its
            // channel name.
            callbacks.resourceResolver(R.string.conc_overlap, arrayOf(conflict.programmeTitle, conflict.channelName))
        }
    }
    // The resolver's result is cast to String before it reaches the toast sink.
    callbacks.toastSink(message as String)
}
