package app.subtitle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource

/** A settings section's button on the app's FocusButton; [focusRequester], when given, is the one that takes the first focus. */
@Composable
fun ActionButton(selected: Boolean, onClick: () -> Unit, focusRequester: FocusRequester?, text: @Composable () -> Unit) {
    val modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
    FocusButton(selected, onClick, modifier.fillMaxWidth()) { _, _, _ -> text() }
}

/** The text of string resource [id] in the current configuration. */
@Composable
fun localizedString(id: Int): String = stringResource(id)
