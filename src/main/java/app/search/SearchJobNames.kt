package app.search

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
