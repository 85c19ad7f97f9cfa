package app.search

/** The movie listing: its search, the pages loaded so far and how many match. */
typealias ListingState = MovieListState

/** A listing that starts loading, as SearchViewModel makes it (its sort under the name `selection`). */
fun ListingState(loading: Boolean, category: String?, query: String, selection: ItemKey): ListingState =
    MovieListState(category, query, selection, loading = loading)
