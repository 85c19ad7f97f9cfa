/*
 * One page of movie details with the total, page number and size.
 */
package app.auth2

data class WidMoviesPage(
    val items: List<WidMovieDetail>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
)
