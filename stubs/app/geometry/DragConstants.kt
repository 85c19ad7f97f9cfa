// Compose's Offset under a lost name: as the motion files make and read one (its packed value, `x` the high and `y` the
// low 32 bits), and its unpacking as Rect's copy reads a packed offset (`offsetX`, `offsetY`); `axis` its y and `add`
// the sum of two packed offsets, as the collectors of CollectorAdapter (kinds 1 and 3) read and shift them.
package app.geometry

@JvmInline
value class DragConstants(val packedValue: Long) {
    val x: Float get() = offsetX(packedValue)

    val y: Float get() = offsetY(packedValue)

    companion object {
        fun offsetX(packed: Long): Float = Offsets.x(packed)

        fun offsetY(packed: Long): Float = Offsets.y(packed)

        fun axis(packed: Long): Float = offsetY(packed)

        fun add(a: Long, b: Long): Long =
            (Offsets.x(a) + Offsets.x(b)).toRawBits().toLong() shl 32 or
                ((Offsets.y(a) + Offsets.y(b)).toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
