// Compose graphics under lost names: the outlines a border draws (Outline.Rounded with the tree's RoundRect copy,
// Outline.Rectangle), and stand-ins for AndroidPath (its native path is internal) with the members that the border's
// copy calls and the factory of paths and colours; CanvasScope is DrawScope.
package app.graphics

import android.graphics.Path
import android.graphics.RectF
import app.geometry.RoundRect
import app.geometry.SizeMath

typealias CanvasScope = androidx.compose.ui.graphics.drawscope.DrawScope

class DrawPath(@JvmField val roundRect: RoundRect)

class DrawLine(@JvmField val rect: app.geometry.Rect)

class PathImpl {
    @JvmField
    val nativePath = Path()

    fun addRoundRect(rect: RoundRect) {
        val radii = floatArrayOf(
            SizeMath.width(rect.topLeftRadius), SizeMath.height(rect.topLeftRadius),
            SizeMath.width(rect.topRightRadius), SizeMath.height(rect.topRightRadius),
            SizeMath.width(rect.bottomRightRadius), SizeMath.height(rect.bottomRightRadius),
            SizeMath.width(rect.bottomLeftRadius), SizeMath.height(rect.bottomLeftRadius),
        )
        nativePath.addRoundRect(RectF(rect.left, rect.top, rect.right, rect.bottom), radii, Path.Direction.CCW)
    }

    /** PathOperation's numbers are Path.Op's order: difference, intersect, union, xor, reverse difference. */
    fun op(first: PathImpl, second: PathImpl, operation: Int): Boolean =
        nativePath.op(first.nativePath, second.nativePath, Path.Op.values()[operation])
}

object DrawScopeFactory {
    fun create(): PathImpl = PathImpl()

    fun color(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: androidx.compose.ui.graphics.colorspace.ColorSpace) =
        androidx.compose.ui.graphics.Color(red, green, blue, alpha, colorSpace)
}
