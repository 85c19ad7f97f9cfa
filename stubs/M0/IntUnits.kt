@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Compose's IntSize and IntOffset under their lost names (`k_2`, `i_2`): IntSize's packed value `a`, and IntOffset
// (made from its packed value by its constructor).
package M0

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

typealias k_2 = IntSize

val IntSize.a: Long get() = packedValue

typealias i_2 = IntOffset

/** IntSize's equals on packed values (`k_2.a(first, second)`). */
fun IntSize.Companion.a(first: Long, second: Long): Boolean = first == second
