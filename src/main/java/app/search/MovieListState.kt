package app.search

import app.auth2.WidCatalogEntry

/**
 * The defaults describe an empty list: no category, no query, no load and no error.
 */
data class MovieListState(
    @JvmField
    val category: String? = null,
    @JvmField
    val query: String = "",
    @JvmField
    val sort: ItemKey = ItemKey.NAME,
    @JvmField
    val items: List<WidCatalogEntry> = emptyList(),
    @JvmField
    val total: Int = 0,
    @JvmField
    val page: Int = 0,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    @JvmField
    val error: String? = null,
)
{
    val selection get() = sort

    /** The order and the category, as CategoryActions kind 1 reads them. */
    val filter get() = sort
    val accountId get() = category
}
