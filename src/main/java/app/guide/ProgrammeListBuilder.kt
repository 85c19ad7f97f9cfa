/*
 * Lazy-list builder for the guide grid that adds one item per channel. IndexedKeyFn instances
 * provide the per-index key and content type, and each row is drawn by ProgrammeRowContent, which
 * gets the same time window, scale, list state, controller and shared states.
 */
package app.guide

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.Channel
import app.ui.IndexedKeyFn
import s.J0_2

class ProgrammeListBuilder(
    private val schedules: State<List<Channel>>,
    private val startTime: Long,
    private val endTime: Long,
    private val pixelsPerMinute: Float,
    private val listState: J0_2,
    private val controller: NoticeController,
    private val groupState: State<Map<String, List<Any>>>,
    private val timeState: MutableState<Long>,
    private val selectedState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListBuilder: LazyListScope) {
        // The list is read once here and the same list goes to both IndexedKeyFn calls and to
        // ProgrammeRowContent, so the item count and every row index refer to the same snapshot.
        val items = schedules.value
        lazyListBuilder.items(
            items.size,
            IndexedKeyFn(24, items),
            IndexedKeyFn(25, items),
            T.a_2(-1091073711, ProgrammeRowContent(items, startTime, endTime, pixelsPerMinute, listState, controller, groupState, timeState, selectedState), true),
        )
    }
}
