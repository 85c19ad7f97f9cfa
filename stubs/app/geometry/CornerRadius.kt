// Stands in for Compose's CornerRadius value class as RoundRect's copy calls its compiled forms: a radius is a Long
// holding x in the high and y in the low 32 bits.
package app.geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

object CornerRadius {
    val ZERO: Long = 0L

    fun areEqual(first: Long, second: Long): Boolean = first == second

    fun unpack(packed: Long) = androidx.compose.ui.geometry.CornerRadius(packed.radiusX(), packed.radiusY())
}

fun Long.radiusX(): Float = unpackFloat1(this)

fun Long.radiusY(): Float = unpackFloat2(this)
