/*
 * Shows a localized title whose colour reflects the state.
 */
package app.actions2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui2.AppColors

@Composable
fun PlaylistTitle(
    titleResId: Int,
    active: Boolean,
    importing: Boolean,
    accentColor: Color
) {
    val title = localizedString(titleResId)
    // The shared accent is used only when active and not importing. Otherwise the caller's colour
    // is used, so active but importing gets accentColor.
    val didEndResize = if (active && !importing) AppColors.accent else accentColor
    Text(
        text = title,
        fontWeight = FontWeight.SemiBold,
        color = didEndResize,
        style = MaterialTheme.typography.titleMedium
    )
}
