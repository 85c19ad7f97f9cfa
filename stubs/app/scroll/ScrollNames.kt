// foundation's scrolling pieces that LambdaDispatcher's copies read (selectors 18 to 20): Interaction and ScrollScope under
// their lost names; stand-ins for the internal ScrollingLogic (its reverse flag and scroll dispatch along its axis) and a
// fling's pending delta.
package app.scroll

import androidx.compose.foundation.gestures.ScrollScope
import app.geometry.Offsets

typealias PressEvent = androidx.compose.foundation.interaction.Interaction
typealias ScrollTarget = ScrollScope

class ScrollLogic(val reverse: Boolean, private val vertical: Boolean) {
    /** Scrolls by the packed offset's component along the axis; answers the part consumed, packed. */
    fun dispatchScroll(target: ScrollTarget, delta: Long, source: Int): Long {
        val consumed = target.scrollBy(if (vertical) Offsets.y(delta) else Offsets.x(delta))
        val x = if (vertical) 0f else consumed
        val y = if (vertical) consumed else 0f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

class FlingState {
    var pendingDelta = 0.0f
}
