/*
 * Dispatches on kind: 0 draws a series option item with its click action, and any other value
 * shows the recording notice dialogs for a record control.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recording.ui.RecordControl
import app.recording.ui.RecordingNoticeDialogs

@Composable
fun ScreenContent(kind: Int, textId: Boolean, content: Any, extra: Any) {
    when (kind) {
        0 -> drawOptionItem(content as SeriesItem, extra as () -> Unit, textId)
        else -> RecordingNoticeDialogs(content as RecordControl, extra as Modifier, textId)
    }
}
