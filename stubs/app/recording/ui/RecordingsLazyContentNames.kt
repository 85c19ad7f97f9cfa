// The names RecordingsLazyContent (first commit) gives the app's theme and the recorded row (material3's typography,
// AppColors, LabelHolder), and the form in which it builds SessionItemsLambda for a recorded row.
package app.recording.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.data.LabelHolder
import app.keypad.FocusContext
import app.recording.ActiveRecording
import app.ui2.AppColors

object TalmevioTheme {
    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

val Typography.body: TextStyle get() = bodyMedium

val ONTextMuted: Color get() = AppColors.secondaryText

typealias TalmevioRecording = app.data.LabelHolder

/** SessionItemsLambda over one recorded row, which [RecordedRow.invoke] hands it: the row composes as the list's entry. */
internal fun LazyItemScope.SessionItemsLambda(
    viewModel: RecordingsViewModel, onSelect: FocusContext, multiSelect: Boolean, selectionState: State<ActiveRecording?>,
    onDismiss: () -> Unit, deleteState: MutableState<LabelHolder?>, renameState: MutableState<LabelHolder?>, context: Context,
) = RecordedRow(this) { rec ->
    SessionItemsLambda(listOf(rec), viewModel, onSelect, multiSelect, selectionState, onDismiss, renameState, deleteState, context)
}

internal class RecordedRow(private val scope: LazyItemScope, private val row: (LabelHolder) -> SessionItemsLambda) {
    @Composable
    operator fun invoke(rec: LabelHolder) = with(row(rec)) { scope.invoke(0) }
}
