// Stands in for foundation's private Box placement (Box.kt's BoxMeasurePolicy and placeInBox), which a merged lambda
// of the app (ScreenContentLambda's placement variant) calls: a child is placed by the box's alignment (a child's own
// align() modifier, internal parent data, is not read).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** The box's measure policy as its placement reads it: the alignment. */
class BoxAlignmentPolicy(val alignment: Alignment)

typealias BoxMeasurePolicy = BoxAlignmentPolicy

@Suppress("UNUSED_PARAMETER")
fun Placeable.PlacementScope.placeInBox(
    placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection, boxWidth: Int, boxHeight: Int, alignment: Alignment,
) {
    placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection))
}
