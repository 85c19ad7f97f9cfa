package app.iptv

/** A VOD entry as returned by an Xtream server. */
data class XtreamVodItem(
    val streamId: Int,
    val name: String,
    val coverUrl: String?,
    val categoryId: String?,
    val containerExtension: String,
)
{
    /** The entry as XtreamClient reads it; a missing or blank container extension becomes "mp4", as for episodes. */
    constructor(streamId: Int, name: String, categoryId: String?, containerExtension: String?) :
        this(streamId, name, null, categoryId, containerExtension?.takeIf { it.isNotBlank() } ?: "mp4")
}
