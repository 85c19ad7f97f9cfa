package app.iptv

/** A channel descriptor parsed from an M3U playlist. */
data class ParsedChannel(
    val name: String,
    val url: String,
    val tvgId: String?,
    val tvgLogo: String?,
    val groupTitle: String?,
)
