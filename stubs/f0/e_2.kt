// DrawScope's compiled drawRect with a brush (the lost f0.e_2.g: drawRect's defaults form): the top-left offset and the
// size come packed, two floats each (x or width in the high half); a set bit of the mask takes that parameter's
// default (8 the alpha, 16 the style; colour filter and blend mode are always the defaults here).
package f0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

object e_2 {
    fun g(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, mask: Int) =
        scope.drawRect(
            brush,
            Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
            Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
            if (mask and 8 != 0) 1f else alpha,
            if (mask and 16 != 0) Fill else style,
        )
}
