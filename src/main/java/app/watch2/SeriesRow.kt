package app.watch2

/** A series with episodes played: its most recently played episode stands for it. */
data class SeriesRow(
    val seriesId: String,
    val seriesName: String,
    val posterUrl: String?,
    val category: String?,
    val latestEpisodeLabel: String,
    val updatedAt: Long,
)
