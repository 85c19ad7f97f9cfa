package playback

/** What ListUtil.analyzePlaylist finds in an HLS playlist's text. */
data class PlaylistInfo(val isMultivariant: Boolean, val encrypted: Boolean, val hasTagLine: Boolean)
