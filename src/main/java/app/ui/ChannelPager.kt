package app.ui

/** The paging of the channel list: the search query, the next page's loader and whether there is one, loading, and a retry. */
data class ChannelPager(
    val query: String,
    val loadMore: () -> Unit,
    val canLoadMore: Boolean,
    val loading: Boolean,
    val retry: () -> Unit,
)
