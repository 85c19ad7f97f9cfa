package app.iptv

/** A series entry as returned by an Xtream server. */
data class XtreamSeriesItem(
    val seriesId: Int,
    val name: String,
    val coverUrl: String?,
    val categoryId: String?,
    val plot: String?,
)
{
    /** The entry as XtreamClient reads it: id, name and category. */
    constructor(seriesId: Int, name: String, categoryId: String?) : this(seriesId, name, null, categoryId, null)
}
