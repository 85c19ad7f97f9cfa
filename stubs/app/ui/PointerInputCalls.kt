// Compose's PointerInputChange.consume() under its lost name `a` (as in stubs/n0/s_2.kt), for the
// gesture handlers of app.ui that call it on `n0.s_2` without an import.
package app.ui

import androidx.compose.ui.input.pointer.PointerInputChange

fun PointerInputChange.a() = consume()
