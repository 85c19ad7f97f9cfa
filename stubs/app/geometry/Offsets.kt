// Stands in for the unpacking of Compose's Offset (x in the high, y in the low 32 bits) that the copy reads.
package app.geometry

object Offsets {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

/** Width and height of a Compose Size. */
object Sizes {
    fun width(size: androidx.compose.ui.geometry.Size): Float = size.width

    fun height(size: androidx.compose.ui.geometry.Size): Float = size.height
}
