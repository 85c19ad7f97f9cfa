/*
 * Wraps content in a Box filled with the panel colour, clipped to rounded corners and padded by 12
 * dp.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/** The player dialog's card: the panel's background and corners around [content]. */
@Composable
fun PanelCard(modifier: Modifier, content: @Composable () -> Unit) {
    // The background comes before the padding, so the colour fills the whole box and the 12 dp
    // inset holds only the content.
    Box(modifier.background(AppColors.panelBackground, RoundedCornerShape(AppColors.panelCornerRadius)).padding(12.dp)) {
        content()
    }
}
