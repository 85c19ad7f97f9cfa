package app.ui

/**
 * A saved file to play, handed to the player through [SharedStateHolder.sharedState]: where it is,
 * the title it was saved under, its poster and category, the watch scope and key its progress is kept
 * under, and an episode's series, episode and season.
 */
data class OfflinePlayRequest(
    val path: String,
    val title: String,
    val posterUrl: String?,
    val category: String?,
    val watchScope: String,
    val contentKey: String,
    val isEpisode: Boolean,
    val seriesName: String?,
    val seriesId: String?,
    val episode: Int?,
    val season: Int?,
) {
    /**
     * A recording to play as ActionRunner's kind 24 asks for it: its first part at [path], under the
     * item id `rec:<id>`, with its title and category ([sourceUrl]); the request carries no cookies, variant
     * or further parts, as the player opens the first part alone.
     */
    constructor(
        path: String,
        title: String,
        cookies: String?,
        sourceUrl: String?,
        variantLabel: String,
        itemId: String,
        isMaster: Boolean,
        partPaths: List<String>,
    ) : this(path, title, null, sourceUrl, "", itemId, false, null, null, null, null)
}
