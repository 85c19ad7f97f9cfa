package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.subtitle.FocusButton

/** A settings action on the app's FocusButton; a [primary] one shows in the selected colours. */
@Composable
fun SettingsButton(primary: Boolean, onClick: () -> Unit, height: Dp, content: @Composable () -> Unit) {
    FocusButton(primary, onClick, Modifier, minHeight = height) { _, _, _ -> content() }
}
