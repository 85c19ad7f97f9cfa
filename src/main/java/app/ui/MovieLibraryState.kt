package app.ui

import app.data.ChannelProgress
import app.data.DownloadEntity

/// Library state of a movie row: favorite flag, watch progress
/// and download.
data class MovieLibraryState(
    val favorite: Boolean = false,
    val progress: ChannelProgress? = null,
    val download: DownloadEntity? = null,
)
