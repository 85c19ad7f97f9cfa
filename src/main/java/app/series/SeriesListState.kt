package app.series

import app.auth2.SeriesSummary

/** Browse-list state: the currently fetched page of series plus
     *  paging flags. */
data class SeriesListState(
    @JvmField
    val category: String? = null,
    @JvmField
    val query: String = "",
    @JvmField
    val items: List<SeriesSummary> = emptyList(),
    @JvmField
    val total: Int = 0,
    val page: Int = 0,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val error: String? = null
)
{
    /** While a page loads (the series grid's footer reads it so). */
    val isLoading: Boolean get() = loading
    /** The pages loaded so far (PlayerRefreshCoroutine reads it as a field). */
    @JvmField
    val loadedPages: Int = page
}
