// Stands in for material-icons-core's Icons (refused here): the icon holders the screens name.
package androidx.compose.material.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object Icons {
    object Filled

    val Default = Filled

    object AutoMirrored {
        object Filled
    }
}

/** A plain placeholder icon, one solid dot (tinted by its caller): the material icons' drawings are not served. */
internal fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(12f, 5f); arcTo(7f, 7f, 0f, true, true, 11.99f, 5f); close()
    }.build()
