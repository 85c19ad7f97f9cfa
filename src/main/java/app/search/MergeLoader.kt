/*
 * Fetches the first results page for one query, source and filter, then writes it into the shared
 * search state, or writes an error message if the fetch fails. Either outcome is dropped once
 * requestCounter no longer equals the generation passed in.
 */
package app.search

import app.epg.ui.errorMessageFor
import java.util.concurrent.CancellationException

private class MergeLoader(
    private val query: String,
    private val source: String,
    private val filter: ItemKey,
    private val generation: Int,
) {
    suspend fun run() {
        try {
            val page = searchPage(query, source, filter, 1)
            if (generation != requestCounter) return // a newer load superseded this one
            val merged = _searchState.value
            // Replaces the list rather than appending: only the first item per channelRef is kept,
            // and page resets to 1.
            _searchState.value = merged.copy(
                items = page.items.distinctBy { it.channelRef },
                total = page.total,
                page = 1,
                error = null,
            )
        } catch (failure: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being shown as a search
            // error.
            if (failure is CancellationException) throw failure
            if (generation != requestCounter) return
            _searchState.value = _searchState.value.copy(
                error = errorMessageFor(failure),
            )
        }
    }
}
