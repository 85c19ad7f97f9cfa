// Compose's PointerInputChange.consume() under its lost name `a` (as in stubs/n0/s_2.kt), for the
// gesture handlers of app.ui that call it on `n0.s_2` without an import; PointerInputScope's size
// (IntSize's packed width and height) under its lost name `z`, for PlaybackCoroutine's `n0.G`.
package app.ui

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

fun PointerInputChange.a() = consume()

val PointerInputScope.z: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
