package app.ui.components

import app.data.GroupCount

/** One entry of a category column: its channel count, its key (a group title, or a fixed key led by a space) and label. */
data class CategoryItem(val count: Int, val key: String, val label: String)

/**
 * The groups of the source in use, as the guide's categories (their key and label are the group
 * title). Channels without a group are under All Channels only; the favourites and recents
 * entries wait for live TV's channel model, so [favorites] and [recents] are not read yet.
 */
fun buildCategoryItems(groupCounts: List<Any?>, favorites: List<Any?>, recents: List<Any?>): List<CategoryItem> =
    groupCounts.filterIsInstance<GroupCount>().mapNotNull { group -> group.name?.let { CategoryItem(group.count, it, it) } }
