package app.auth2

/**
 * A movie category and the number of movies in it.
 */
data class WidMovieCategory(
    val category: String,
    val movieCount: Int,
)
{
    val name get() = category
}
