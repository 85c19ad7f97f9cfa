package app.recording.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui2.AppColors

/** The recordings list's section headers, and the rename dialog's save label (MultiBlockLambda kind 5). */
internal object Palette {
    /** A section's title, and its caption when there is one. */
    @Composable
    fun Header(title: String, caption: String) {
        Column(Modifier.padding(vertical = 8.dp)) {
            if (title.isNotEmpty()) Text(title, color = AppColors.textPrimary, style = MaterialTheme.typography.titleMedium)
            Text(caption, color = AppColors.secondaryText, style = MaterialTheme.typography.labelMedium)
        }
    }

    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recordings_save)) }

    /** Three settings buttons' labels (app.ui's ScreenLambda kinds 8 to 10): what they read is lost, so each shows its name. */
    val firstButtonContent: @Composable RowScope.() -> Unit = { Text("firstButtonContent") }
    val secondButtonContent: @Composable RowScope.() -> Unit = { Text("secondButtonContent") }
    val thirdButtonContent: @Composable RowScope.() -> Unit = { Text("thirdButtonContent") }
}
