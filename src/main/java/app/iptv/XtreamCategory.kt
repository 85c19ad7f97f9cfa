package app.iptv

/** A category as returned by an Xtream server. */
data class XtreamCategory(
    val id: String,
    val name: String,
)
