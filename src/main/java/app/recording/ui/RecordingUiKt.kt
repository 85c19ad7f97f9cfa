/*
 * Renders the recording control strip and the dialogs around recording. RecordControlItem lays out
 * one vertically centred row: a status line for the active recording if there is one, a free-space
 * warning when space is low, and then the record button. RecordingNoticeDialogs shows up to three
 * dialogs, chosen by its flags and by the pending channel. Every button and dismiss action calls
 * back into the caller, so the caller owns all of the dialog state.
 */
package app.recording.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.NoticeLambda
import app.ui.ContentLambda4
import app.ui.MessageBannerLambda

/**
 * This is the status text color whenever free space is not low; low space switches the status to
 * the other fixed color used by the warning text.
 */
private val dimColor = Color(0xFFE53935)

@Composable
fun RecordControlItem(
    control: RecordControl,
    modifier: Modifier = Modifier,
    compact: Boolean = false
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no active recording, nothing comes before the button, and the button is the only
        // child of the row.
        control.active?.let { active ->
            Text(
                text = stringResource(
                    R.string.recording_status,
                    formatDuration(active.elapsedMs),
                    formatBytes(active.bytes)
                ),
                color = if (active.lowSpace) Color(0xFFFFB300) else dimColor,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(horizontal = 6.dp)
            )
            // The free-space text is shown only together with a low-space status, so both texts
            // share the same warning color.
            if (active.lowSpace) {
                Text(
                    text = stringResource(
                        R.string.recording_low_space,
                        formatBytes(active.freeBytes)
                    ),
                    color = Color(0xFFFFB300),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(end = 6.dp)
                )
            }
        }
        // compact fixes the button at 40 dp, and otherwise null is passed. The same flag also goes
        // to the content below, so the button size and its content stay in step.
        RecordButton(
            onClick = control.onToggle,
            size = if (compact) 40.dp else null
        ) {
            RecordControlContentLambda(
                activeRecording = control.active,
                compact = compact
            ).compose()
        }
    }
}

@Composable
fun RecordingNoticeDialogs(
    showKeepDialog: Boolean,
    onDismissKeepDialog: () -> Unit,
    onKeepRecording: () -> Unit,
    pendingSwitch: String?,
    onDismissSwitch: () -> Unit,
    onCancelSwitch: () -> Unit,
    showNotice: Boolean,
    onNoticeConfirm: () -> Unit,
    onDismissNotice: () -> Unit
) {
    // Dismissing this dialog from outside runs onKeepRecording, the same action as the confirm
    // button, not onDismissKeepDialog.
    if (showKeepDialog) {
        AlertDialog(
            onDismissRequest = onKeepRecording,
            confirmButton = { ContentLambda4(onKeepRecording, 3).compose() },
            dismissButton = { ContentLambda4(onDismissKeepDialog, 4).compose() },
            title = { ContentLambda3().compose() },
            text = { MessageBannerLambda().compose() }
        )
    }
    // A non-null pendingSwitch opens the switch dialog, with the channel in its text. Dismissing
    // it from outside cancels the switch, just as confirm does.
    pendingSwitch?.let { channel ->
        AlertDialog(
            onDismissRequest = onCancelSwitch,
            confirmButton = { ContentLambda4(onCancelSwitch, 5).compose() },
            dismissButton = { ContentLambda4(onDismissSwitch, 6).compose() },
            title = { StringResourceLambda(R.string.recording_switch_title).compose() },
            text = { ContentLambda2(channel).compose() }
        )
    }
    // Here an outside dismissal matches the dismiss button, not the confirm button. The three
    // checks are independent, so more than one dialog can be composed at the same time.
    if (showNotice) {
        AlertDialog(
            onDismissRequest = onDismissNotice,
            confirmButton = { ContentLambda4(onNoticeConfirm, 7).compose() },
            dismissButton = { ContentLambda4(onDismissNotice, 8).compose() },
            title = { DialogHeaderLambda().compose() },
            text = { NoticeLambda().compose() }
        )
    }
}
