/*
 * Holds the two dialog confirm-button contents as shared composable lambdas, created once; each
 * only draws the text of its string resource inside the button's row.
 */
package recordings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The recordings dialogs' confirm buttons (ComposeSlotLambda kinds 8 and 9): unschedule, delete. */
object RecordingButtonContents {
    val scheduledButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recordings_unschedule)) }
    val labelHolderButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recordings_delete)) }
}
