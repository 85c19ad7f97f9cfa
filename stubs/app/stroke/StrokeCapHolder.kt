// Compose's draw styles under lost names: Stroke by its synthetic constructor's arguments (width, miter, cap, join,
// the defaults' mask: 30 leaves all but the width at their defaults), and Fill.
package app.stroke

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

fun StrokeCapHolder(width: Float, miter: Float, cap: Int, join: Int, defaults: Int): Stroke = Stroke(
    width = width,
    miter = if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (defaults and 4 != 0) Stroke.DefaultCap else if (cap == 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else StrokeCap.Square,
    join = if (defaults and 8 != 0) Stroke.DefaultJoin else if (join == 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else StrokeJoin.Bevel,
)

object StrokeCapHolderDefault {
    @JvmField
    val INSTANCE = Fill
}
