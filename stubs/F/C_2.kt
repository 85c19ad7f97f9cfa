// Stands in for a lost measure policy object that MediaUtils.SectionContainer lays its content out with:
// each child at the top left, the container as large as the largest.
package F

import androidx.compose.ui.layout.MeasurePolicy

object C_2 {
    @JvmField
    val a = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(placeables.maxOfOrNull { it.width } ?: constraints.minWidth, placeables.maxOfOrNull { it.height } ?: constraints.minHeight) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
