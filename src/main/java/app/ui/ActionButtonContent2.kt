/*
 * Draws the content of an action button, chosen by slot number: slot 0 shows a stop icon, slot 1
 * shows a full screen icon, and any other slot shows a refresh icon or a progress indicator.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.components.stopIcon
import app.icons.refreshIcon
import app.ui2.AppColors

@Composable
internal fun ActionButtonContent2(compact: Boolean, slot: Int) {
    when (slot) {
        // When compact is true the icon is fixed at 20.dp, and otherwise it keeps Icon's default
        // size. For example, ActionButtonContent2(true, 0) draws a white 20.dp stop icon.
        0 -> Icon(stopIcon(), "Stop", modifier = if (compact) Modifier.size(20.dp) else Modifier, tint = Color.White)
        // Any slot other than 0 or 1, negative values included, falls through to the else branch.
        1 -> Icon(Icons.Filled.Fullscreen, "Full screen", modifier = if (compact) Modifier.size(20.dp) else Modifier, tint = Color.White)
        // While refreshing a progress indicator replaces the refresh icon
        else -> if (compact) CircularProgressIndicator(modifier = Modifier.padding(8.dp), color = AppColors.Accent, strokeWidth = 2.dp) else Icon(refreshIcon(), "Refresh", tint = AppColors.Accent)
    }
}
