package app.iptv

/** An episode of an Xtream series. */
data class XtreamEpisode(
    val episodeId: Int,
    val season: Int,
    val episodeNum: Int,
    val title: String,
    val containerExtension: String,
)
{
    companion object {
        /** The episode under the argument names that XtreamClient builds it with. */
        operator fun invoke(id: Int, season: Int, episodeNumber: Int, title: String, containerExtension: String) =
            XtreamEpisode(id, season, episodeNumber, title, containerExtension)
    }
}
