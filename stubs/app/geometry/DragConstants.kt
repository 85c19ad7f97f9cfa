// Compose's Offset under a lost name: as the motion files make and read one (its packed value, `x` the high and `y` the
// low 32 bits), and its unpacking as Rect's copy reads a packed offset (`offsetX`, `offsetY`).
package app.geometry

@JvmInline
value class DragConstants(val packedValue: Long) {
    val x: Float get() = offsetX(packedValue)

    val y: Float get() = offsetY(packedValue)

    companion object {
        fun offsetX(packed: Long): Float = Offsets.x(packed)

        fun offsetY(packed: Long): Float = Offsets.y(packed)
    }
}
