package app.auth2

/** Full detail: metadata + seasons with episodes. */
data class WidSeriesDetail(
    val summary: WidSeriesSummary,
    val cast: String?,
    val director: String?,
    val releaseDate: String?,
    val seasons: List<WidSeriesSeason>,
)
