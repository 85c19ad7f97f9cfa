/*
 * One episode, placed by season and episode numbers; duration and plot may be null.
 */
package app.auth2

data class WidSeriesEpisode(
    val channelRef: String,
    val season: Int,
    val episode: Int,
    val title: String,
    val durationSecs: Int?,
    val plot: String?,
)
