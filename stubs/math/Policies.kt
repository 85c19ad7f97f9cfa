@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the measure policies are foundation's @PublishedApi internals

// Foundation's column and row measure policies (in their compiled-call shape), Arrangement.Top and spacedBy, under the
// lost names that math/UiHelpers uses.
package math

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

object ColumnPolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        call(composer) { columnMeasurePolicy(arrangement, alignment) }
}

object RowPolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        call(composer) { rowMeasurePolicy(arrangement, alignment) }
}

object Arrangements {
    val top: Arrangement.Vertical = Arrangement.Top
}

fun SpacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

// Runs a library composable with this composer, as the compiled call does.
@Suppress("UNCHECKED_CAST")
private fun <T> call(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
