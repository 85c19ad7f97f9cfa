package app.epg

/** The server's own last import failed. */
data class DownloadFailed(
    val detail: String?,
    val channelsWithGuide: Int,
) : LoadState()
