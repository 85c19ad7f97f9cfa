package app.search

import kotlinx.coroutines.delay

private class DelayedUpdate(
    private val query: String,
) {
    suspend fun run() {
        delay(SEARCH_DEBOUNCE_MILLIS)
        // Read after the delay, so category and sort changed meanwhile are used.
        val current = _searchState.value
        startSearch(category = current.category, query = query, sort = current.sort)
    }
}

/** The typed [query]'s search in the listing's category and order, after the debounce (CategoryActions kind 0). */
internal suspend fun SearchViewModel.delayedUpdate(query: String) = withSearch(this) { DelayedUpdate(query).run() }
