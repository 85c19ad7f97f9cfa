package app.data

/**
 * A favorited channel, with the time it was added and its source id.
 */
data class FavoriteEntity(
    val addedAt: Long,
    val sourceId: Long,
    val url: String,
    val name: String,
    val tvgLogo: String?
)
