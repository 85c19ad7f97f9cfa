package app.geometry

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import app.util.ComposeContextHolder.roundString

/**
 * Each radius is a Long holding an x and a y radius, read back with unpackFloat1() and unpackFloat2().
 */
class RoundRect(val left: Float, val top: Float, val right: Float, val bottom: Float, val topLeftRadius: Long,
                val topRightRadius: Long, val bottomRightRadius: Long, val bottomLeftRadius: Long) {

    val height: Float
        get() = bottom - top

    val width: Float
        get() = right - left

    /**
     * Radii are hashed as their packed Long values, in the same corner order that equals compares
     * them.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoundRect) {
            return false
        }

        // Uses compareTo as Rect does, so NaN equals NaN and 0f differs from -0f.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        if (topLeftRadius != other.topLeftRadius) return false
        if (topRightRadius != other.topRightRadius) return false
        if (bottomRightRadius != other.bottomRightRadius) return false
        if (bottomLeftRadius != other.bottomLeftRadius) return false

        return true
    }

    override fun toString(): String {
        val rectDesc = "${left.roundString()}, ${top.roundString()}, ${right.roundString()}, " + bottom.roundString()
        // Prints one shared radius only when all four corners are equal. A circular radius (x ==
        // y) prints once; otherwise x and y print separately. Unequal corners print each one
        // unpacked.
        return if (topLeftRadius == topRightRadius &&
            topRightRadius == bottomRightRadius &&
            bottomRightRadius == bottomLeftRadius) {
            val radius = topLeftRadius

            if (unpackFloat1(radius) == unpackFloat2(radius)) {
                "RoundRect(rect=$rectDesc, radius=${unpackFloat1(radius).roundString()})"
            } else "RoundRect(rect=$rectDesc, x=${unpackFloat1(radius).roundString()}, " +
                "y=${unpackFloat2(radius).roundString()})"
        } else "RoundRect(rect=$rectDesc, topLeft=${CornerRadius(unpackFloat1(topLeftRadius), unpackFloat2(topLeftRadius))}, " +
            "topRight=${CornerRadius(unpackFloat1(topRightRadius), unpackFloat2(topRightRadius))}, " +
            "bottomRight=${CornerRadius(unpackFloat1(bottomRightRadius), unpackFloat2(bottomRightRadius))}, " +
            "bottomLeft=${CornerRadius(unpackFloat1(bottomLeftRadius), unpackFloat2(bottomLeftRadius))})"
    }

    companion object {
        /**
         * Runs once, when the RoundRect class is first initialized.
         */
        init {
            // Builds corner radii from the zero radius' x and y; the result is not kept.
            val zeroRadius = CornerRadius.Zero
            CornerRadius(zeroRadius.x, zeroRadius.y)
        }
    }
}
