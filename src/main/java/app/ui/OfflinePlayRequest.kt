package app.ui

/**
 * A saved file to play, handed to the player through [SharedStateHolder.sharedState]: where it is,
 * its poster and category, the watch scope and key its progress is kept under, and an episode's
 * series, episode and season.
 */
data class OfflinePlayRequest(
    val path: String,
    val filePath: String?,
    val posterUrl: String?,
    val category: String?,
    val watchScope: String,
    val contentKey: String,
    val isEpisode: Boolean,
    val seriesName: String?,
    val seriesId: String?,
    val episode: Int?,
    val season: Int?,
)
