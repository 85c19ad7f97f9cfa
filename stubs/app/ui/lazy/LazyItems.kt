// Stands in for Compose foundation's internal lazy-layout item types (LazyLayoutMeasuredItem, its item provider and the animator's ItemInfo), which the lazy-list item animation copied into app.data.ChannelRepository reads.
package app.ui.lazy

import app.ui.layout.KeyIndexMap

class ItemInfo

interface ItemSource {
    val keyIndexMap: KeyIndexMap
}

interface ItemProvider {
    val itemSource: ItemSource

    fun getAndMeasure(index: Int): MeasuredItem
}

interface ItemPlaceable {
    fun parentData(): Any?
}

interface MeasuredItem {
    val index: Int
    val key: Any?
    val placeables: List<ItemPlaceable>
    val mainAxisSize: Int
    val mainAxisOffset: Int
    val isVertical: Boolean
    var nonScrollable: Boolean

    fun getOffset(index: Int): Long

    fun position(mainAxisOffset: Int, layoutWidth: Int, layoutHeight: Int)
}

/** Orders items by their index in [map]: kinds 0 and 1 ascending, 2 and 3 descending. */
class IndexComparator(private val map: Any, private val kind: Int) : Comparator<MeasuredItem> {
    override fun compare(a: MeasuredItem, b: MeasuredItem): Int {
        val order = (map as KeyIndexMap).getIndex(a.key).compareTo(map.getIndex(b.key))
        return if (kind >= 2) -order else order
    }
}
