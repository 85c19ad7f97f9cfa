// Stands in for material-icons-core's Icons (refused here): the icon holders the screens name.
package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

object Icons {
    object Filled

    val Default = Filled

    object AutoMirrored {
        object Filled
    }
}

/** A blank 24 dp icon: the material icons' drawings are not served. */
internal fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).build()
