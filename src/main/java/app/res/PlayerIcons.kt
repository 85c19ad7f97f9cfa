/*
 * Supplies the play button's vector icon, a single black triangle on a 24 by 24 viewport.
 */
package app.res

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art: the play button's mark, one solid triangle. */
fun getPlayArrowIcon(): ImageVector = playArrow

/**
 * Built on first use and then reused, so every call to getPlayArrowIcon returns the same
 * ImageVector instance.
 */
private val playArrow: ImageVector by lazy {
    ImageVector.Builder("PlayArrow", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) { moveTo(8f, 5f); lineTo(8f, 19f); lineTo(19f, 12f); close() }
        .build()
}
