/*
 * Series-detail in-progress state keeping the requested id and optional name.
 */
package app.series

data class SeriesLoading(
    val seriesId: String,
    val name: String?
) : SeriesState() {
    override fun toString(): String = "Loading(seriesId=$seriesId, name=$name)"
}
