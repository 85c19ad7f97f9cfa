package app.search

import app.auth2.WidCatalogEntry

/** The movie listing: its search, the pages loaded so far and how many match. */
data class ListingState(
    val loading: Boolean = false,
    val category: String? = null,
    val query: String = "",
    val selection: ChipSelection = ItemKey.NAME,
    val items: List<WidCatalogEntry> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
    val loadingMore: Boolean = false,
    val error: String? = null,
)
