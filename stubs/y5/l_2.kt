@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Compose's IntOffset(x, y) and Offset(x, y) factories (R8 put them in one class) under their lost names, giving the
// packed values.
package y5

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

object l_2 {
    fun c(x: Int, y: Int): Long = IntOffset(x, y).packedValue

    fun d(x: Float, y: Float): Long = Offset(x, y).packedValue
}
