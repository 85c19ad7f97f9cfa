/*
 * Builds the pause icon once, lazily, as a 24 by 24 vector of two black bars, and hands every
 * caller that same ImageVector.
 */
package app.media2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art: the pause button's mark, one solid shape of two bars. */
fun getPauseIcon(): ImageVector = pause

private val pause: ImageVector by lazy {
    ImageVector.Builder("Pause", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            // Left bar: x 6 to 10, y 5 to 19, with a 4-unit gap before the right bar at x 14 to
            // 18.
            moveTo(6f, 5f); lineTo(10f, 5f); lineTo(10f, 19f); lineTo(6f, 19f); close()
            moveTo(14f, 5f); lineTo(18f, 5f); lineTo(18f, 19f); lineTo(14f, 19f); close()
        }
        .build()
}
