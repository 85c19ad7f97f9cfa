// Stands in for Compose's Offset as its packed Long (x in the high, y in the low 32 bits), whose value and constructor
// are internal (LambdaDispatcher selector 19).
package app.geometry

class PackedOffset(val packed: Long) {
    companion object {
        fun scale(packed: Long, factor: Float): Long {
            val x = Offsets.x(packed) * factor
            val y = Offsets.y(packed) * factor
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }
}
