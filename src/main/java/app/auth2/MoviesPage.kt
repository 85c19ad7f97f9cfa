package app.auth2

/** One page of the account's movies, with the number of all that match. */
data class MoviesPage(val items: List<WidCatalogEntry>, val total: Int, val page: Int, val perPage: Int)
