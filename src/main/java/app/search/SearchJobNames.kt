package app.search

import kotlinx.coroutines.flow.MutableStateFlow

/** The listing's order, which CategoryActions kind 1 compares as the listing's `filter`. */
typealias MovieFilter = ItemKey

/**
 * The category picker's state, which LoadCategoriesJob holds under `itemsState` (SearchViewModel's
 * own `itemsState` is its listing, private to it).
 */
internal val SearchViewModel.itemsState: MutableStateFlow<CategoriesState> get() = categoriesState
