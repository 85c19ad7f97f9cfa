package app.data

/**
 * A favorited channel, with the time it was added and its source id.
 */
data class FavoriteEntity(
    val url: String,
    val name: String,
    val tvgLogo: String?,
    val addedAt: Long,
    val sourceId: Long
)
{
    /** The order in which the DAO code and the playlist repository build it: the time and the source first. */
    constructor(added: Long, source: Long, channelUrl: String, channelName: String, logo: String?) :
        this(channelUrl, channelName, logo, added, source)
}
