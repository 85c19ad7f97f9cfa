/*
 * One season: its number, its episode count and its list of episodes.
 */
package app.auth2

data class WidSeriesSeason(
    val season: Int,
    val episodeCount: Int,
    val episodes: List<WidSeriesEpisode>,
)
