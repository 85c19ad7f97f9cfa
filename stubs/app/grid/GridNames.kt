// Stand-ins for the lazy grid's internal span and slot pieces (LambdaDispatcher selector 28): GridItemSpan's packed
// value and the measured line provider's child constraints (a span's slots' sizes and the spacing between them).
package app.grid

import androidx.compose.ui.unit.Constraints

class ItemSpan(val packed: Long)

class SlotConstraints(private val slotSizes: IntArray, private val spacing: Int, private val vertical: Boolean) {
    fun constraintsFor(offset: Int, span: Int): Constraints {
        val size = (offset until offset + span).sumOf { slotSizes[it] } + spacing * (span - 1)
        return if (vertical) Constraints.fixedWidth(size) else Constraints.fixedHeight(size)
    }
}
