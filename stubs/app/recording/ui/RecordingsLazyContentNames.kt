// The names RecordingsLazyContent (first commit) gives the app's theme and the recorded row: material3's typography, AppColors, LabelHolder.
package app.recording.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui2.AppColors

object TalmevioTheme {
    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

val Typography.body: TextStyle get() = bodyMedium

val ONTextMuted: Color get() = AppColors.secondaryText

typealias TalmevioRecording = app.data.LabelHolder
