package app.iptv

/** An episode of an Xtream series. */
data class XtreamEpisode(
    val episodeId: Int,
    val season: Int,
    val episodeNum: Int,
    val title: String,
    val containerExtension: String,
)
