package app.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun PageScrollSuspendLambda(
    items: ArrayList<Any?>,
    scroller: LazyListState,
    index: Int
) {
    // On an empty list coerceIn(0, -1) would throw, so nothing scrolls. Index 1 gives row 0 and
    // index 10 gives row 7.
    if (!items.isEmpty()) {
        // Scrolls to three rows before the target, kept inside the list bounds
        scroller.scrollToItem((index - 3).coerceIn(0, items.size - 1))
    }
}
