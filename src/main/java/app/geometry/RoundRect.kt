/*
 * Represents a float rectangle with four corner radii, each held as a packed Long decoded through
 * CornerRadius. Equality compares edges with Float.compareTo and corners with
 * CornerRadius.areEqual, while toString collapses the description when all corners match.
 */
package app.geometry

import app.shape.CornerRadii
import app.util.ComposeContextHolder.roundString

class RoundRect(val left: Float, val top: Float, val right: Float, val bottom: Float, val topLeftRadius: Long,
                val topRightRadius: Long, val bottomRightRadius: Long, val bottomLeftRadius: Long) {

    /**
     * Height and width are derived on each read and go negative when bottom is less than top or
     * right is less than left.
     */
    val height: Float
        get() = bottom - top

    val width: Float
        get() = right - left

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

        // compareTo makes NaN equal itself and separates 0f from -0f, in line with Float.hashCode.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        // All edges must match before corners are checked; corners go through
        // CornerRadius.areEqual, the same test toString uses to collapse them.
        if (!CornerRadius.areEqual(topLeftRadius, other.topLeftRadius)) return false
        if (!CornerRadius.areEqual(topRightRadius, other.topRightRadius)) return false
        if (!CornerRadius.areEqual(bottomRightRadius, other.bottomRightRadius)) return false
        if (!CornerRadius.areEqual(bottomLeftRadius, other.bottomLeftRadius)) return false

        return true
    }

    override fun toString(): String {
        val rectDesc = "${left.roundString()}, ${top.roundString()}, ${right.roundString()}, " + bottom.roundString()
        // When all four corners are equal, one radius is printed if its x and y match, else its x
        // and y; otherwise each corner is unpacked and printed separately.
        return if (CornerRadius.areEqual(topLeftRadius, topRightRadius) &&
            CornerRadius.areEqual(topRightRadius, bottomRightRadius) &&
            CornerRadius.areEqual(bottomRightRadius, bottomLeftRadius)) {
            val radius = topLeftRadius

            // A shared radius with x 4 and y 2 takes the second branch and prints both values.
            if (radius.radiusX() == radius.radiusY()) {
                "RoundRect(rect=$rectDesc, radius=${radius.radiusX().roundString()})"
            } else "RoundRect(rect=$rectDesc, x=${radius.radiusX().roundString()}, " +
                "y=${radius.radiusY().roundString()})"
        } else "RoundRect(rect=$rectDesc, topLeft=${CornerRadius.unpack(topLeftRadius)}, " +
            "topRight=${CornerRadius.unpack(topRightRadius)}, " +
            "bottomRight=${CornerRadius.unpack(bottomRightRadius)}, " +
            "bottomLeft=${CornerRadius.unpack(bottomLeftRadius)})"
    }

    companion object {
        init {
            // Builds corner radii from the zero radius' x and y; the result is not kept.
            val zeroRadius = CornerRadius.ZERO
            CornerRadii.of(zeroRadius.radiusX(), zeroRadius.radiusY())
        }
    }
}
