@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // Constraints' packed value is @PublishedApi internal
// Compose's Constraints, LayoutDirection and Density's conversions under lost names: `a_2` Constraints (`a` its packed
// value, `h` maxWidth of a packed value), `l_2` LayoutDirection, Density's `Y` toDp and `D` roundToPx as the compiled
// calls take and give them (dp as its float value).
package M0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

typealias a_2 = Constraints
typealias l_2 = androidx.compose.ui.unit.LayoutDirection

/** Dp under its lost name (`e_2`); `t` its value. */
typealias e_2 = androidx.compose.ui.unit.Dp

val androidx.compose.ui.unit.Dp.t: Float get() = value

val Constraints.a: Long get() = value

fun Constraints.Companion.h(packed: Long): Int = Constraints(packed).maxWidth

fun Density.Y(px: Float): Float = px.toDp().value

fun Density.D(dp: Float): Int = dp.dp.roundToPx()
