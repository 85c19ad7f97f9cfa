package app.ui

import app.data.Channel
import app.ui.components.CategoryItem

/**
 * The account catalogue's channels by category (their group), numbered from 1 in catalogue order:
 * [categories] in first-seen order, then the channels without one.
 */
class CategoryTree(channels: List<Channel>) {
    private val numbered = channels.mapIndexed { index, channel -> NumberedChannel(index + 1, channel) }
    private val byKey: Map<String, List<NumberedChannel>> =
        numbered.groupBy { it.channel.groupTitle?.takeIf { group -> group.isNotBlank() } ?: " ungrouped" }

    val categories: List<CategoryItem> = byKey.entries.sortedBy { it.key == " ungrouped" }.map { (key, list) -> CategoryItem(list.size, key, if (key == " ungrouped") "Other Channels" else key) }

    fun channelsOf(key: String): List<NumberedChannel> = byKey[key] ?: emptyList()

    /** The category [key] when the tree has it, else the first one. */
    fun resolveCategory(key: String?): String? = key?.takeIf { byKey.containsKey(it) } ?: categories.firstOrNull()?.key
}
