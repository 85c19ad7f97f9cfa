@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

// Compose's accessibility delegate's scroll observation under lost names, as n1.b_2's kind 10 copy reads it: the
// internal ScrollObservationScope (`F0_2`: node id `t`, axis ranges `x` and `y`, last values `v` and `w`), a scroll
// axis range's value `a`; stand-ins for SemanticsNodeWithAdjustedBounds (`G0_2`: its node `a`, whose layout node,
// the androidx.compose.ui.node.a_2 stand-in, is `c`; its bounds) and for the delegate itself (`G`, AndroidComposeViewAccessibilityDelegateCompat, whose members
// are private): the host view `w`, the virtual id of a node `G(id)`, the current nodes `t()`, the focused virtual id
// `F` and node info `G`, a node's bounds on screen `l`, the pending scroll events `I` and `J`, and the subtree
// change notice `C`.
package t0

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

typealias F0_2 = ScrollObservationScope

class G0_2(@JvmField val a: Node?, @JvmField val bounds: Rect) {
    class Node(@JvmField val c: a_2?)
}

val ScrollObservationScope.t: Int get() = semanticsNodeId

val ScrollObservationScope.x: ScrollAxisRange? get() = horizontalScrollAxisRange

val ScrollObservationScope.y: ScrollAxisRange? get() = verticalScrollAxisRange

var ScrollObservationScope.v: Float?
    get() = oldXValue
    set(value) { oldXValue = value }

var ScrollObservationScope.w: Float?
    get() = oldYValue
    set(value) { oldYValue = value }

val ScrollAxisRange.a: () -> Float get() = value

class G(@JvmField val w: View) {
    @JvmField
    var F: Int = Int.MIN_VALUE

    @JvmField
    var G: AccessibilityNodeInfoCompat? = null

    @JvmField
    val I = HashMap<Int, ScrollAxisRange>()

    @JvmField
    val J = HashMap<Int, ScrollAxisRange>()

    private val nodes = HashMap<Int, G0_2>()

    fun G(id: Int): Int = id

    fun t(): Map<Int, G0_2> = nodes

    fun l(node: G0_2): Rect {
        val location = IntArray(2)
        w.getLocationOnScreen(location)
        return Rect(node.bounds).apply { offset(location[0], location[1]) }
    }

    fun C(layoutNode: a_2) = w.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
}
