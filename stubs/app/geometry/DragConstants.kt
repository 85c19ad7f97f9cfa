// Compose's Offset unpacking under a lost name, as Rect's copy reads a packed offset: `offsetX` the high, `offsetY`
// the low 32 bits.
package app.geometry

object DragConstants {
    fun offsetX(packed: Long): Float = Offsets.x(packed)

    fun offsetY(packed: Long): Float = Offsets.y(packed)
}
