@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // LazyGridSlots is foundation's internal
// foundation's lazy grid under lost names: `a_2` GridCells.Adaptive (`a` its minimum cell size in dp, which the class
// keeps private), `v_2` LazyGridSlots(sizes, positions).
package y

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.ui.unit.Dp

typealias a_2 = GridCells.Adaptive

val GridCells.Adaptive.a: Float
    get() = GridCells.Adaptive::class.java.getDeclaredField("minSize").apply { isAccessible = true }.getFloat(this)

fun v_2(sizes: IntArray, positions: IntArray): Any = LazyGridSlots(sizes, positions)
