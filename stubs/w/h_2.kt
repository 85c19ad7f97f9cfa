// Stands in for foundation's Arrangement under a lost name (`a` Start, `c` Top, `d` Center, `e` SpaceBetween),
// Arrangement.spacedBy (`e_2`), RowScope (`X_2`) and PaddingValues (`O_2`).
package w

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.dp

object h_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val d: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}

fun e_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

typealias X_2 = RowScope

fun O_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** spacedBy with the space as the compiled call gives it, an int of dp. */
fun e_2(space: Int): Arrangement.HorizontalOrVertical = e_2(space.toFloat())

// PaddingValues as a type, Arrangement.Horizontal (`d_2`: `a` its spacing in dp, `b` arrange) and ColumnScopeInstance
// (`s_2.a`), as ComposeSlotLambda's copies of the lazy grid's and the dropdown menu's bodies take them.
typealias O_2 = PaddingValues
typealias d_2 = Arrangement.Horizontal

fun Arrangement.Horizontal.a(): Float = spacing.value

fun Arrangement.Horizontal.b(density: androidx.compose.ui.unit.Density, total: Int, sizes: IntArray, direction: androidx.compose.ui.unit.LayoutDirection, out: IntArray) =
    with(this) { density.arrange(total, sizes, direction, out) }

object s_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    val a: androidx.compose.foundation.layout.ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance
}

/** RowScope's weight of a modifier under its lost name, as ItemContent2 calls it on `w.X_2.a`. */
fun RowScope.a(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean): androidx.compose.ui.Modifier =
    with(this) { modifier.weight(weight, fill) }
