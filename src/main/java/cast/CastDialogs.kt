package cast

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.composeWith

/**
 * The recording dialogs over the home screen: storage running low while recording (stop it), a
 * channel start waiting while a recording runs (start it anyway, or stay), and the recording notice
 * (accept it and record).
 */
object CastDialogs {
    fun Show(
        lowSpaceOpen: Boolean,
        onStop: () -> Unit,
        onDismiss: () -> Unit,
        pendingTitle: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        pickerOpen: Boolean,
        onPick: () -> Unit,
        onDismissPicker: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer) {
        Content(lowSpaceOpen, onStop, onDismiss, pendingTitle, onConfirm, onCancel, pickerOpen, onPick, onDismissPicker)
    }

    @Composable
    private fun Content(
        lowSpaceOpen: Boolean,
        onStop: () -> Unit,
        onDismiss: () -> Unit,
        pendingTitle: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        pickerOpen: Boolean,
        onPick: () -> Unit,
        onDismissPicker: () -> Unit,
    ) {
        if (lowSpaceOpen) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onStop) { Text(stringResource(R.string.home_record_stop)) } },
                dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.home_record_continue)) } },
                text = { Text(stringResource(R.string.home_record_low_space)) },
            )
        }
        if (pendingTitle != null) {
            AlertDialog(
                onDismissRequest = onCancel,
                confirmButton = { TextButton(onConfirm) { Text(stringResource(R.string.home_record_switch)) } },
                dismissButton = { TextButton(onCancel) { Text(stringResource(R.string.home_record_stay)) } },
                title = { Text(pendingTitle) },
                text = { Text(stringResource(R.string.home_record_running)) },
            )
        }
        if (pickerOpen) {
            AlertDialog(
                onDismissRequest = onDismissPicker,
                confirmButton = { TextButton({ onPick() }) { Text(stringResource(R.string.recording_notice_accept)) } },
                dismissButton = { TextButton(onDismissPicker) { Text(stringResource(R.string.home_record_stay)) } },
                text = { Text(stringResource(R.string.recording_notice)) },
            )
        }
    }
}
