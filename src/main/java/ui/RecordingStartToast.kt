/*
 * Checks whether the player can record the current live stream and starts a recording when it can.
 * It then shows a short toast on success or a long one that describes the failure reason. The
 * channel group comes from the stream state and falls back to the session's group.
 */
package ui

import android.content.Context
import android.widget.Toast
import app.data.Channel
import kotlinx.coroutines.CoroutineScope
import app.player.PlayerViewModel
import recording.RecordingFailure
import recording.RecordingStarted
import recording.RecordingStorage
import app.stream.ContentType
import util.ListUtil

/**
 * Starts a recording for the current stream and shows a toast with the outcome.
 */
class RecordingStartToast(
    private val session: PlayerViewModel,
    private val nameState: L.b0_2<String?>,
    private val context: Context,
    private val streamState: L.b0_2<Channel?>,
) {

    suspend fun run(scope: CoroutineScope) {
        val stream = streamState.value
        val group = stream?.group
        val streamName = nameState.value
        val rec = session.recorder
        // The checks run in order, so a missing recorder or non-live content is reported before
        // any encryption or format problem.
        val result = when {
            rec == null -> RecordingFailure(RecordingStorage.ERROR)
            session.activeStream == null || session.isReplay || session.contentType != ContentType.LIVE ->
                RecordingFailure(RecordingStorage.ERROR)
            session.playback.tracks.isEncrypted -> RecordingFailure(RecordingStorage.NOT_RECORDABLE_ENCRYPTED)
            session.playback.tracks.isUnsupportedFormat -> RecordingFailure(RecordingStorage.NOT_RECORDABLE_FORMAT)
            else -> {
                // A blank session title is recorded as "Live".
                val title = session.title.ifBlank { "Live" }
                rec.startRecording(title, streamName, group ?: session.channelGroup)
            }
        }
        when (result) {
            is RecordingStarted -> Toast.makeText(context, 2131558937, Toast.LENGTH_SHORT).show()
            is RecordingFailure -> {
                val reason = result.reason
                // Only the low-storage reason formats the available bytes and the fixed threshold
                // into its message.
                val msg: String = if (reason == RecordingStorage.STORAGE_LOW_AT_START) {
                    context.getString(
                        2131558936,
                        ListUtil.formatSize(result.availableBytes),
                        ListUtil.formatSize(2147483648L),
                    )
                } else {
                    context.getString(
                        when (reason.ordinal) {
                            2 -> 2131558936
                            3 -> 2131558935
                            8 -> 2131558932
                            9 -> 2131558933
                            else -> 2131558934
                        }
                    )
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
