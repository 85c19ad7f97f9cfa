package app.search

/** The movie listing: its search, the pages loaded so far and how many match. */
typealias ListingState = MovieListState
