package cast

import androidx.compose.runtime.Composer
import app.recording.ui.RecordingNoticeDialogs
import app.ui.composeWith

/**
 * The recording dialogs over the home screen (the compiled call of the tree's RecordingNoticeDialogs): storage running
 * low while recording (stop it), a channel start waiting while a recording runs (start it anyway, or stay), and the
 * recording notice (accept it and record).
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
        RecordingNoticeDialogs(lowSpaceOpen, onStop, onDismiss, pendingTitle, onConfirm, onCancel, pickerOpen, onPick, onDismissPicker)
    }
}
