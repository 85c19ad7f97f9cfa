/*
 * Represents a float rectangle by its four edges, deriving width, height and a packed center on
 * each read; translations and intersection return new instances.
 */
package app.geometry

import app.util.ComposeContextHolder.roundString
import app.util.ListUtil
import kotlin.math.max
import kotlin.math.min

class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /**
     * Midpoint, for example Rect(0, 0, 10, 20) gives x 5 and y 10, packed into one Long by
     * ListUtil.packFloatPair.
     */
    val center: Long
        get() = ListUtil.packFloatPair(left + width * 0.5f, top + height * 0.5f)

    val height: Float
        get() = bottom - top

    val width: Float
        get() = right - left

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Rect) {
            return false
        }

        // Float.compareTo treats NaN as equal to itself and 0f as unequal to -0f, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false

        return true
    }

    /**
     * Returns a new rectangle translated by [dx] and [dy].
     */
    fun translate(dx: Float, dy: Float): Rect {
        return Rect(left + dx, top + dy, right + dx, bottom + dy)
    }

    /**
     * Edges are not clamped, so disjoint rectangles give a negative width or height; for example
     * (0,0,5,5) with (10,10,20,20) gives (10,10,5,5).
     */
    fun intersect(other: Rect): Rect =
        Rect(max(left, other.left), max(top, other.top), min(right, other.right), min(bottom, other.bottom))

    override fun toString(): String = "Rect.fromLTRB(${left.roundString()}, ${top.roundString()}, ${right.roundString()
    }, ${bottom.roundString()})"

    fun translateByOffset(offset: Long): Rect {
        val offsetX = DragConstants.offsetX(offset)
        val offsetY = DragConstants.offsetY(offset)
        return Rect(left + offsetX, top + offsetY, right + offsetX, bottom + offsetY)
    }

    companion object {
        val ZERO: Rect = Rect(0f, 0f, 0f, 0f)
    }
}
