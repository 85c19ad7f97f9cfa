/*
 * Draws a Material 3 button of fixed height whose colours follow whether it is selected, and which
 * can take the focus when it first appears. Callers supply the click handler, padding and row
 * content.
 */
package ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import app.ui2.AppColors

/** A button of the player dialog: [selected] shows it in the accent colour, [autoFocus] takes the focus when it shows. */
@Composable
fun PanelButton(
    selected: Boolean,
    onClick: () -> Unit,
    height: Dp,
    contentPadding: PaddingValues,
    autoFocus: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the modifier and the effect
    // below both refer to the same requester.
    val focus = remember { FocusRequester() }
    // LaunchedEffect keyed on Unit runs once when it enters composition, so the focus is asked for
    // when the button first shows and not on every recomposition.
    if (autoFocus) LaunchedEffect(Unit) { focus.requestFocus() }
    // Container and content colours switch together so the label stays readable: primary with
    // onPrimary when selected, surfaceVariant with textPrimary otherwise.
    Button(
        onClick = onClick,
        modifier = Modifier.height(height).focusRequester(focus),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) AppColors.primary else AppColors.surfaceVariant,
            contentColor = if (selected) AppColors.onPrimary else AppColors.textPrimary,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}
