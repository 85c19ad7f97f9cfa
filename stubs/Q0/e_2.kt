// Stands in for the measure policy of ComposeUiHelpers' StackLayout under a lost name (Q0.e_2.b): the
// children stacked at the top start, the layout as large as the largest of them.
package Q0

import androidx.compose.ui.layout.MeasurePolicy

object e_2 {
    @JvmField
    val b = MeasurePolicy { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) { placeables.forEach { it.place(0, 0) } }
    }
}
