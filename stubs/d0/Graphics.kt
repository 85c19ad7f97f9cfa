// Points the lost d0.e_2 and d0.p_2 (a vector's draw cache: its image and canvas) at Compose's ImageBitmap and Canvas, and d0.r_2 at Color.
package d0

typealias e_2 = androidx.compose.ui.graphics.ImageBitmap

typealias p_2 = androidx.compose.ui.graphics.Canvas

/** A boxed Color under its lost name; `a` its packed value. */
typealias r_2 = androidx.compose.ui.graphics.Color

val androidx.compose.ui.graphics.Color.a: Long get() = value.toLong()

/** Black (`b`), as a compiled icon builder fills its paths. */
val androidx.compose.ui.graphics.Color.Companion.b: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color.Black

/** White (`c`), as the player's play/pause mark draws it. */
val androidx.compose.ui.graphics.Color.Companion.c: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color.White

/** Transparent (`f`) and a colour's copy of another alpha (`b(color, alpha)`), as a focused button tints its background. */
val androidx.compose.ui.graphics.Color.Companion.f: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color.Transparent

fun androidx.compose.ui.graphics.Color.Companion.b(color: androidx.compose.ui.graphics.Color, alpha: Float) = color.copy(alpha = alpha)

/** Compose's Brush under its lost name. */
typealias n_2 = androidx.compose.ui.graphics.Brush

/** A Color made from its packed value, as the boxed `r_2` is made. */
fun r_2(value: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(value.toULong())
