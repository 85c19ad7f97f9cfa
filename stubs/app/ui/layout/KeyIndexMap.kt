// Stands in for Compose foundation's internal LazyLayoutKeyIndexMap and its empty map, which the lazy-list item animation copied into app.data.ChannelRepository reads.
package app.ui.layout

interface KeyIndexMap {
    /** The item's index, or -1 when the key is gone. */
    fun getIndex(key: Any?): Int
}

object EmptyKeyIndexMap : KeyIndexMap {
    override fun getIndex(key: Any?): Int = -1
}
