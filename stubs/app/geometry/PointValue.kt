// Compose geometry under lost names: an Offset by its packed value (internal; Offset.Zero packs to 0), Size's packed
// reads (width in the high, height in the low 32 bits, as float bits), and the tree's RoundRect copy under the name
// DispatchLambda builds it by.
package app.geometry

class PointValue(@JvmField val packedValue: Long) {
    companion object {
        const val origin: Long = 0L
    }
}

object SizeMath {
    fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())

    fun minDimension(size: Long): Float = minOf(kotlin.math.abs(width(size)), kotlin.math.abs(height(size)))

    fun equalsPacked(first: Long, second: Long): Boolean = first == second
}

typealias CornerRect = RoundRect
