// Stand in for Compose foundation's LazyListState internals (private) under lost names, as the list's scroll copy
// (DispatchLambda kind 24) reads them: whether it can scroll either way, the scroll still to consume, the last
// measure result and its items, the placement invalidation, the prefetch notice and the remeasurement.
package app.grid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Remeasurement

class ItemAnimator(@JvmField val states: Any?)

class MeasuredItem(
    @JvmField val key: Any?,
    @JvmField val fixed: Boolean,
    @JvmField val size: Int,
    @JvmField val mainAxisSize: Int,
    @JvmField val isVertical: Boolean,
    @JvmField val placeables: List<Any?>,
    @JvmField val animator: ItemAnimator,
) {
    /** x in the high, y in the low 32 bits. */
    @JvmField
    var offset: Long = 0L
}

class ViewModelState(
    @JvmField val items: List<MeasuredItem>,
    @JvmField val startOffset: Int,
    @JvmField val endOffset: Int,
    @JvmField val orientation: androidx.compose.foundation.gestures.Orientation,
) {
    @JvmField
    var remeasureNeeded: Boolean = false
    @JvmField
    var firstOffset: Int = 0
    @JvmField
    var consumedScroll: Int = 0
    @JvmField
    var movedForward: Boolean = false

    val firstVisibleItem: MeasuredItem? get() = items.firstOrNull()
}

class LazyDispatch

class ViewModelHolder(initial: ViewModelState, @JvmField val layoutNode: Remeasurement?) {
    @JvmField
    var pendingScroll: Float = 0f
    @JvmField
    val layoutInfo: MutableState<Any?> = mutableStateOf(initial)
    @JvmField
    val invalidations: MutableState<Unit> = mutableStateOf(Unit, androidx.compose.runtime.neverEqualPolicy())
    @JvmField
    var scrolled: Float = 0f

    /** Whether the last measure left room to scroll forward and backward. */
    @JvmField
    var canScrollForward: Boolean = false
    @JvmField
    var canScrollBackward: Boolean = false

    fun canScrollUp(): Boolean = canScrollForward

    fun canScrollDown(): Boolean = canScrollBackward

    fun applyMeasureResult(state: ViewModelState, visibleItemsStayedTheSame: Boolean) {
        layoutInfo.value = state
    }

    fun notifyScrolled(delta: Float, state: ViewModelState) {
        scrolled += delta
    }
}
