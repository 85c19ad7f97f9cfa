// Compose's PointerInputChange under its lost name: `a` consume().
package n0

import androidx.compose.ui.input.pointer.PointerInputChange

typealias s_2 = PointerInputChange

fun PointerInputChange.a() = consume()

/** The change's position, packed (`c`). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
val PointerInputChange.c: Long get() = position.packedValue
