package app.auth2

/** One series. */
data class WidSeriesSummary(
    val seriesId: String,
    val name: String,
    val coverUrl: String?,
    val backdropUrl: String?,
    val plot: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double?,
    val category: String,
    val seasonCount: Int,
    val episodeCount: Int,
    val confidence: String,
)
