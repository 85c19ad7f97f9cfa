/*
 * Carries one episode's source reference, display metadata and non-null series position for batch
 * queueing.
 */
package app.watch2

data class EpisodeDownload(
    val channelRef: String,
    val title: String,
    val posterUrl: String?,
    val category: String?,
    val seriesId: String,
    val seriesName: String,
    val season: Int,
    val episode: Int,
)
