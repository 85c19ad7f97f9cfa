package app.data

/**
 * A recently played channel, with the time it was watched and its source id.
 */
data class RecentlyWatchedEntity(
    val watchedAt: Long,
    val sourceId: Long,
    val url: String,
    val name: String,
    val tvgLogo: String?
)
