// Compose's Rect under its lost name, with its sides `a` left, `b` top, `c` right, `d` bottom.
package c0

import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

val Rect.a: Float get() = left
val Rect.b: Float get() = top
val Rect.c: Float get() = right
val Rect.d: Float get() = bottom
