package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ui.RecordingStartToast
import app.recording.StopReason
import app.data.Channel
import eu.talmevio.iptv.TalmevioApplication
import app.player.PlayerViewModel

/**
 * Being a function type, an instance can be passed straight in as a click handler.
 */
private class ToggleRecordingAction(
    private val dialogState: MutableState<Boolean>,
    private val recordingState: MutableState<Boolean>,
    private val noticeState: MutableState<Boolean>,
    private val context: Context,
    private val application: TalmevioApplication,
    private val scope: CoroutineScope,
    private val playerViewModel: PlayerViewModel
) : () -> Unit {

    override fun invoke() {
        val activeRecording = application.recorder().activeRecording.value
        // If a recording is active but this view model holds no session, the tap does nothing.
        val session = playerViewModel.recordingSession
        // Branch order matters: an active recording is stopped even when the notice has not been
        // accepted.
        when {
            // A running recording is stopped
            activeRecording != null -> session?.stop(StopReason.USER)
            // The notice dialog is shown until the notice has been accepted
            !application.settings().prefs.getBoolean("notice", false) -> dialogState.value = true
            else -> scope.launch { startRecordingNotice(playerViewModel, recordingState, context, noticeState) }
        }
    }
}

/** The record button of the player ([ToggleRecordingAction], which stays private to this file). */
@Suppress("UNCHECKED_CAST")
fun toggleRecordingAction(
    dialogState: MutableState<Boolean>, recordingState: MutableState<*>, noticeState: MutableState<*>, context: Context,
    application: TalmevioApplication, scope: CoroutineScope, playerViewModel: PlayerViewModel,
): () -> Unit = ToggleRecordingAction(
    dialogState, recordingState as MutableState<Boolean>, noticeState as MutableState<Boolean>, context, application, scope, playerViewModel
)

/**
 * Records the channel of [streamState] (a `Channel?`) under the programme title of [nameState] (a `String?`) once the
 * recording notice is accepted; the outcome shows as a toast.
 */
@Suppress("UNCHECKED_CAST")
suspend fun startRecordingNotice(player: PlayerViewModel, nameState: MutableState<*>, context: Context, streamState: MutableState<*>) =
    coroutineScope { RecordingStartToast(player, nameState as MutableState<String?>, context, streamState as MutableState<Channel?>).run(this) }

// The application's recording manager and its running recording under the names this action reads them by.
private fun TalmevioApplication.recorder() = recordingManager()

private val app.recording.RecordingManager.activeRecording get() = active
