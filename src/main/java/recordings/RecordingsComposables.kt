package recordings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import app.compose.composed

/** The recordings screen's fixed contents: the buttons' labels and the dialogs' titles and text. */
object RecordingsComposables {
    /** The back button: its arrow and label. */
    val headerButtonContent: (RowScope, Composer, Int) -> Unit = { _, composer, _ ->
        composed(composer) {
            Icon(Icons.Filled.ArrowBack, null)
            Text(stringResource(R.string.recordings_back))
        }
    }

    /** Share, rename and delete of a recording's row. */
    val extraActionContent: (RowScope, Composer, Int) -> Unit = label(R.string.recordings_share)
    val firstActionContent: (RowScope, Composer, Int) -> Unit = label(R.string.recordings_rename)
    val lastActionContent: (RowScope, Composer, Int) -> Unit = label(R.string.recordings_delete)

    /** The delete dialog's title and question, and the rename dialog's title. */
    val confirmDialogTitle: (Composer, Int) -> Unit = text(R.string.recordings_delete)
    val confirmDialogText: (Composer, Int) -> Unit = text(R.string.recordings_delete_confirm)
    val editDialogTitle: (Composer, Int) -> Unit = text(R.string.recordings_rename)

    private fun label(id: Int): (RowScope, Composer, Int) -> Unit = { _, composer, _ -> composed(composer) { Text(stringResource(id)) } }

    private fun text(id: Int): (Composer, Int) -> Unit = { composer, _ -> composed(composer) { Text(stringResource(id)) } }
}
