package app.iptv

/** A VOD entry as returned by an Xtream server. */
data class XtreamVodItem(
    val streamId: Int,
    val name: String,
    val coverUrl: String?,
    val categoryId: String?,
    val containerExtension: String,
)
