// Compose's PointerInputChange under its lost name: `a` consume().
package n0

import androidx.compose.ui.input.pointer.PointerInputChange

typealias s_2 = PointerInputChange

fun PointerInputChange.a() = consume()
