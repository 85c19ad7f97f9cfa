/*
 * Loads a group's stations and publishes them as the search page, unless a newer search began
 * meanwhile.
 */
package app.radio

internal suspend fun RadioViewModel.updateCategoryCount(
    group: String,
    searchIndex: Int,
    requestId: Int?,
) {
    val rows = loadStations(group, 0)
    if (searchIndex != searchGeneration) return
    val serverTotal = when (group) {
        " favorites" -> favoriteItems.size
        " recent" -> recentItems.size
        else -> requestId ?: pendingRequests[group] ?: 0
    }
    // The total never drops below the rows loaded, so 0 pending with 12 rows gives 12.
    searchState.value = ChannelPageState(
        groupKey = group,
        items = rows,
        total = maxOf(serverTotal, rows.size),
        loading = false,
    )
}
