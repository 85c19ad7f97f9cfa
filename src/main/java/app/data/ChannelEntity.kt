package app.data

/** One row of the wid_catalog_cache table: an account catalogue entry, per content type. */
data class ChannelEntity(
    val channelRef: String,
    val contentType: String,
    val displayName: String,
    val logoUrl: String?,
    val category: String?,
    val description: String?,
    val posterUrl: String?,
    val cachedAt: Long,
)
