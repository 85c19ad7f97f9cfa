// Stands in for Compose's ImageVector.Builder under a lost name, as the recordings' icon lambdas build their icons:
// sizes in dp, `a` addPath(nodes, fillType, fill), `b` build.
package graphics.path

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    autoMirror: Boolean = false,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(e: e_2, nodes: List<PathNode>, fillType: Int, fill: Brush?) {
            e.builder.addPath(nodes, if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd, fill = fill)
        }
    }
}
