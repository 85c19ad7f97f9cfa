package app.keypad

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.subtitle.StringResources

/**
 * File-level cache. The vector is built on the first call with useIcon and reused by every later
 * call and call site. It is not Compose state, so setting it never triggers recomposition.
 */
private var backspaceIcon: ImageVector? = null

@Composable
fun BackspaceIconContent(
    useIcon: Boolean,
    label: String,
    textColor: Color,
    backgroundColor: Color
) {
    if (useIcon) {
        if (backspaceIcon == null) {
            // A 24×24 viewport matches the 24dp default size, so one unit is one dp. autoMirror
            // flips the glyph in right-to-left layouts.
            backspaceIcon = ImageVector.Builder(
                name = "AutoMirrored.Filled.Backspace",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            ).path(fill = SolidColor(Color(0xFF000000))) {
                // First subpath: the key body, pointed at (0, 12) on the left.
                moveTo(22f, 3f)
                lineTo(7f, 3f)
                curveToRelative(-0.69f, 0f, -1.23f, 0.35f, -1.59f, 0.88f)
                lineTo(0f, 12f)
                lineToRelative(5.41f, 8.11f)
                curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                horizontalLineToRelative(15f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                lineTo(24f, 5f)
                curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                close()
                // Second subpath: the cross, symmetric about (14, 12).
                moveTo(19f, 15.59f)
                lineTo(17.59f, 17f)
                lineTo(14f, 13.41f)
                lineTo(10.41f, 17f)
                lineTo(9f, 15.59f)
                lineTo(12.59f, 12f)
                lineTo(9f, 8.41f)
                lineTo(10.41f, 7f)
                lineTo(14f, 10.59f)
                lineTo(17.59f, 7f)
                lineTo(19f, 8.41f)
                lineTo(15.41f, 12f)
                lineTo(19f, 15.59f)
                close()
            }.build()
        }
        // The black fill is replaced by the tint, so textColor decides the visible colour.
        Icon(
            imageVector = backspaceIcon!!,
            contentDescription = StringResources.getString(currentComposer, R.string.delete_cat),
            tint = textColor
        )
    } else {
        Text(
            label,
            color = textColor,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
