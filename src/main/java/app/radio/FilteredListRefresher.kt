/*
 * Debounces a channel search, drops rows in locked categories, and publishes the rest only if no
 * newer search started.
 */
package app.radio

import app.playlist2.ChannelSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RadioViewModel.refreshFilteredList(query: String, requestId: Int) {
    delay(250)
    val rows = withContext(Dispatchers.IO) {
        app.playlist2.ChannelSearch(query, 200)
    }.filterNot { throttle?.isCategoryLocked(it.group) == true }
    // This check runs after both the wait and the search, so a request superseded during either is
    // discarded.
    if (requestId != searchGeneration) return
    searchState.value = searchState.value.copy(
        query = query,
        items = rows,
        total = rows.size,
        loading = false,
    )
}
