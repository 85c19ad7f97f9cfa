/*
 * Draws one side-navigation entry: an icon above a small label, both tinted by selection, in a
 * clickable column with a rounded background.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

/**
 * A row of the side navigation (MediaUtils.SectionNavigation): its icon over its label, marked while selected; also
 * ComposableDispatcher's SelectableIconItem, with its modifier.
 */
@Composable
fun DrawerToolRow(icon: ImageVector, label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One tint serves both icon and label, so a selected row shows its whole content in the
    // primary colour.
    val tint = if (selected) AppColors.primary else AppColors.textPrimary
    // The background comes before clickable and the padding after it, so the whole rounded area,
    // the 6 dp padding included, takes the tap.
    Column(
        modifier.background(if (selected) AppColors.primaryContainer else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick).padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label doubles as the icon's content description, so accessibility services read the
        // same text.
        Icon(icon, contentDescription = label, tint = tint)
        Text(label, color = tint, fontSize = 10.sp)
    }
}
