// Stands in for Compose geometry's internal Float.toStringAsFixed(1), which the tree's copies of Rect and RoundRect (app/geometry) print with.
package app.util

import kotlin.math.roundToInt

object ComposeContextHolder {
    fun Float.roundString(): String {
        if (isNaN() || isInfinite()) return toString()
        return ((this * 10f).roundToInt() / 10f).toString()
    }
}
