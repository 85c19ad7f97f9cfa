package app.data

/**
 * A recently played channel, with the time it was watched and its source id.
 */
data class RecentlyWatchedEntity(
    val url: String,
    val name: String,
    val tvgLogo: String?,
    val watchedAt: Long,
    val sourceId: Long
)
{
    /** The order in which the DAO code and the playlist repository build it: the time and the source first. */
    constructor(watched: Long, source: Long, channelUrl: String, channelName: String, logo: String?) :
        this(channelUrl, channelName, logo, watched, source)
}
