// Stands in for the lazy list item's main axis offset (internal): y of a vertical list's item, x of a horizontal one's.
package app.text

import androidx.compose.foundation.gestures.Orientation

object Layouts {
    fun mainAxisOffset(item: app.grid.MeasuredItem, orientation: Orientation): Int =
        if (orientation == Orientation.Vertical) (item.offset and 0xFFFFFFFFL).toInt() else (item.offset shr 32).toInt()
}
