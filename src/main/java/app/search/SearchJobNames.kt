package app.search

import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.MutableStateFlow

/** The listing's order, which CategoryActions kind 1 compares as the listing's `filter`. */
typealias MovieFilter = ItemKey

/**
 * The category picker's state, which LoadCategoriesJob holds under `itemsState` (SearchViewModel's
 * own `itemsState` is its listing, private to it).
 */
internal val SearchViewModel.itemsState: MutableStateFlow<CategoriesState> get() = categoriesFlow

/** The page request under the name LoadMoviesJob calls (SearchViewModel keeps it private, as given). */
internal suspend fun SearchViewModel.searchPage(category: String?, query: String, selection: ChipSelection, page: Int) =
    loadPage(category, query, selection, page)

/**
 * The view model whose job runs on this thread. MergeLoader and DelayedUpdate are R8's lambda classes whose captured
 * view model was lost: they read its members unqualified, under the names below, while [withSearch] runs them.
 */
private val runningSearch = ThreadLocal<SearchViewModel>()

internal suspend fun <T> withSearch(viewModel: SearchViewModel, block: suspend () -> T): T =
    kotlinx.coroutines.withContext(runningSearch.asContextElement(viewModel)) { block() }

/** The view model's debounce (its `debounceMillis`). */
internal const val SEARCH_DEBOUNCE_MILLIS = 350L
internal val _searchState: MutableStateFlow<MovieListState> get() = runningSearch.get()._state
internal val requestCounter: Int get() = runningSearch.get().requestCounter
internal fun startSearch(category: String?, query: String, sort: ItemKey) = runningSearch.get().startSearch(category, query, sort)

/** MergeLoader's page request: the query, then the category it searches ([source]). */
internal suspend fun searchPage(query: String, source: String, filter: ItemKey, page: Int) = runningSearch.get().loadPage(source, query, filter, page)
