/*
 * A series category name paired with its number of series.
 */
package app.auth2

data class WidSeriesCategory(
    val category: String,
    val seriesCount: Int,
)
