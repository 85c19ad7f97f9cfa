package recordings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.compose.composed
import app.recording.ui.IconSlotLambda

/**
 * The recordings screen's fixed contents (the compiled form's singletons): the buttons' contents are the tree's
 * [IconSlotLambda]s (back with its label, share, edit, delete); the dialogs' titles and text.
 */
object RecordingsComposables {
    val headerButtonContent: Any = IconSlotLambda.textLambda

    /** Share, rename and delete of a recording's row. */
    val extraActionContent: Any = IconSlotLambda.shareLambda
    val firstActionContent: Any = IconSlotLambda.editLambda
    val lastActionContent: Any = IconSlotLambda.iconLambda

    /** The delete dialog's title and question, and the rename dialog's title. */
    val confirmDialogTitle: (Composer, Int) -> Unit = text(R.string.recordings_delete)
    val confirmDialogText: (Composer, Int) -> Unit = text(R.string.recordings_delete_confirm)
    val editDialogTitle: (Composer, Int) -> Unit = text(R.string.recordings_rename)

    private fun text(id: Int): (Composer, Int) -> Unit = { composer, _ -> composed(composer) { Text(stringResource(id)) } }
}
