package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The activation dialog's details button (ComposeSlotLambda kind 10), with ScreensKt's text. */
object DialogButtonContents {
    val actionButton: @Composable RowScope.() -> Unit = { Text("Details") }
}
