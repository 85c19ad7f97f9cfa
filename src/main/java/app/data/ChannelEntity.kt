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
) {
    companion object {
        /**
         * The row under the names that the live catalogue's save (ChannelListSaver) gives its fields:
         * [tvgId] is the content type's slot, [tvgName] the description's, [epgChannelId] the poster's, [sourceId] the time it is cached.
         */
        operator fun invoke(url: String, name: String, logoUrl: String?, groupTitle: String?, tvgId: String, tvgName: String?, epgChannelId: String?, sourceId: Long) =
            ChannelEntity(url, tvgId, name, logoUrl, groupTitle, tvgName, epgChannelId, sourceId)
    }
}
