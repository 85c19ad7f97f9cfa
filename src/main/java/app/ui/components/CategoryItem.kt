package app.ui.components

import app.data.GroupCount

/** One entry of a category column: its channel count, its key (a group title, or a fixed key led by a space) and label. */
typealias CategoryItem = app.ui.GroupHeader

/**
 * The guide's categories after All Channels, as live TV's sections (`buildSections` of the home
 * screen) give them: favourites and recents when there are any, each group of the source in use
 * (key and label are the group title), then the channels without a group.
 */
fun buildCategoryItems(groupCounts: List<Any?>, favorites: List<Any?>, recents: List<Any?>): List<CategoryItem> = buildList {
    if (favorites.isNotEmpty()) add(CategoryItem(favorites.size, " favorites", "Favorites"))
    if (recents.isNotEmpty()) add(CategoryItem(recents.size, " recent", "Recently Watched"))
    val groups = groupCounts.filterIsInstance<GroupCount>()
    groups.forEach { group -> group.name?.let { add(CategoryItem(group.count, it, it)) } }
    groups.firstOrNull { it.name == null }?.takeIf { it.count > 0 }?.let { add(CategoryItem(it.count, " ungrouped", "Other Channels")) }
}
