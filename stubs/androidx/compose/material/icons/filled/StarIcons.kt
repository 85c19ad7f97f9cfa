// Stands in for material-icons (refused here): the station rows' favourite toggle, on and off, as two plain shapes (a disc, a small dot).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

val Icons.Filled.Star: ImageVector by lazy { discIcon("Filled.Star", 9f) }
val Icons.Filled.StarBorder: ImageVector by lazy { discIcon("Filled.StarBorder", 4f) }

private fun discIcon(name: String, radius: Float): ImageVector {
    val path = PathBuilder().apply {
        moveTo(12f - radius, 12f)
        arcToRelative(radius, radius, 0f, true, true, 2 * radius, 0f)
        arcToRelative(radius, radius, 0f, true, true, -2 * radius, 0f)
        close()
    }
    return ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(path.nodes, fill = SolidColor(Color.Black)).build()
}
