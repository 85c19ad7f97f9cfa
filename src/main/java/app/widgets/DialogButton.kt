package app.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/**
 * A dialog's button: the primary one in the accent colour, the others on the surface colour; a
 * compact one has less padding. [focusRequester] lets the dialog give it the first focus.
 */
@Composable
fun DialogButton(
    primary: Boolean,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
    height: Dp,
    compact: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = if (primary) {
        ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.onPrimary)
    } else {
        ButtonDefaults.buttonColors(containerColor = AppColors.surfaceVariant, contentColor = AppColors.textPrimary)
    }
    var modifier = Modifier.height(height)
    if (focusRequester != null) modifier = modifier.focusRequester(focusRequester)
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        contentPadding = if (compact) PaddingValues(horizontal = 8.dp) else ButtonDefaults.ContentPadding,
        content = content,
    )
}
