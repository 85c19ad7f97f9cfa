package app.data

/** One row of the series_items table: a series of the Xtream catalogue. */
data class EpgSeries(
    val seriesId: Int,
    val name: String,
    val coverUrl: String?,
    val categoryName: String?,
    val plot: String?,
)
