// Stands in for Compose's internal BringIntoViewResponderNode (lost A.n_2) with its responder `v`
// (ContentInViewNode: the viewport size `C` and the relocation distance `f0`) and the child's local rect `c0`,
// and points Rect.translate at its lost name `f`, as ActionRunner's kind 0 copy of calculateRectForParent reads them.
package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import kotlin.math.abs

class n_2(@JvmField val v: ContentInView) {
    companion object {
        /** The rect the child asks to bring into view: the one [bounds] gives, else the child's whole size. */
        @JvmStatic
        fun c0(node: n_2, child: LayoutCoordinates, bounds: Function0<*>): Rect? =
            if (!child.isAttached) null else bounds.invoke() as Rect? ?: Rect(Offset.Zero, child.size.toSize())
    }
}

/** The scrolling container: its viewport size (IntSize, packed) and how far a rect must move to be seen. */
class ContentInView(@JvmField var C: Long) {
    /** The packed Offset by which [rect] must scroll to lie inside a viewport of [size] (0 where it does already). */
    fun f0(rect: Rect, size: Long): Long {
        val width = (size shr 32).toInt().toFloat()
        val height = (size and 0xffffffffL).toInt().toFloat()
        val dx = distance(rect.left, rect.right, width)
        val dy = distance(rect.top, rect.bottom, height)
        return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
    }

    private fun distance(leading: Float, trailing: Float, extent: Float): Float = when {
        leading >= 0 && trailing <= extent -> 0f
        leading < 0 && trailing > extent -> 0f
        abs(leading) < abs(trailing - extent) -> leading
        else -> trailing - extent
    }
}

fun Rect.f(packedOffset: Long): Rect =
    translate(Float.fromBits((packedOffset shr 32).toInt()), Float.fromBits((packedOffset and 0xffffffffL).toInt()))
