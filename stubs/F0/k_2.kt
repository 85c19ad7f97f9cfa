// Stands in for Compose's FontWeight under its lost name, with its weights `v` Normal, `w` Medium, `x` SemiBold, `y` Bold.
package F0

import androidx.compose.ui.text.font.FontWeight

typealias k_2 = FontWeight

val FontWeight.Companion.v: FontWeight get() = Normal
val FontWeight.Companion.w: FontWeight get() = Medium
val FontWeight.Companion.x: FontWeight get() = SemiBold
val FontWeight.Companion.y: FontWeight get() = Bold
