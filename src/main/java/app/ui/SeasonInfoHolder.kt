package app.ui

/**
 * What the player's cache keeps of a title, as DownloadNowPlayingAction reads it: the movie waiting for its stream
 * that HomeScreenContent puts there (one map, which HomeScreen hands both), with its [PendingPlayback.details].
 */
typealias SeasonInfoHolder = PendingPlayback

/** A catalogue title's fields as a download of it stores them. */
data class SeasonDetails(
    val type: String?,
    val title: String?,
    val imageUrl: String?,
    val category: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
)
