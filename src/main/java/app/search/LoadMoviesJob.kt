package app.search

import app.epg.ui.errorMessageFor
import java.util.concurrent.CancellationException

internal suspend fun SearchViewModel.loadMoviesJob(request: MovieListState, page: Int, requestToken: Int) {
    try {
        val payload = searchPage(request.category, request.query, request.sort, page)
        // A newer request has changed requestCounter, so this page is dropped rather than merged
        // into the new list.
        if (requestToken != requestCounter) return
        // The new page is appended after the items already loaded, which keeps their order.
        val merged = _state.value.items + payload.items
        // Keep only the first entry for each channelRef across pages.
        val deduped = merged.distinctBy { it.channelRef }
        // An empty page falls back to the number of loaded entries as the total.
        val resolvedTotal = if (payload.items.isEmpty()) deduped.size else payload.total
        _state.value = _state.value.copy(
            items = deduped,
            total = resolvedTotal,
            page = page,
            loadingMore = false,
        )
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // Errors from a superseded request are ignored; otherwise loadingMore is cleared and the
        // message stored, and the loaded items are kept.
        if (requestToken == requestCounter) {
            _state.value = _state.value.copy(
                loadingMore = false,
                error = error.errorMessageFor(),
            )
        }
    }
}
