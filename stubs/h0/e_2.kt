@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // BlendMode's constructor from its int is internal

// Stands in for Compose's ImageVector (`f`) and ImageVector.Builder (`e_2`) under their lost names: the constructor is
// the builder's defaults constructor (its mask says which arguments take their defaults), `b` is build, and the static
// `a` is addPath(nodes, fillType, fill) as the material icon paths call it.
package h0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias f = ImageVector

class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int
) {
    val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(e: e_2, nodes: List<PathNode>, fillType: Int, fill: Brush?) {
            e.builder.addPath(nodes, if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd, fill = fill)
        }
    }
}
