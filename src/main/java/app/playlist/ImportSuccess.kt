/*
 * Result of a successful import: the written channel count and an optional EPG URL.
 */
package app.playlist

data class Success(val channels: Int, val epgUrlFromPlaylist: String?) : Account()
