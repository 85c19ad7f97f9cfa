package app.iptv

/** A programme entry parsed from an XMLTV guide document. */
data class ParsedProgramme(
    val channelId: String,
    val title: String,
    val description: String?,
    val startAtEpochMs: Long,
    val stopAtEpochMs: Long,
)
