/*
 * Series-detail state set when the detail request returns HTTP 404.
 */
package app.series

data class SeriesNotFound(
    val seriesId: String
) : SeriesState() {
    override fun toString(): String = "NotFound(seriesId=$seriesId)"
}
