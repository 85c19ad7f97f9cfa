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
