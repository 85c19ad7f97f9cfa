// Compose's Density under its lost name (`b_2`: density `a()`, fontScale `i()`; `c_2` its constructor) and TextUnit's
// value (`n_2.c`).
package M0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

typealias b_2 = Density

fun Density.a(): Float = density

fun Density.i(): Float = fontScale

fun c_2(density: Float, fontScale: Float): Density = Density(density, fontScale)

object n_2 {
    fun c(unit: TextUnit): Float = unit.value
}
