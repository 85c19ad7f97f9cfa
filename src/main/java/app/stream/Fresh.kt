/*
 * A LoadResult subtype carrying a URL string and a PlaybackFormat that may be null.
 */
package app.stream

data class Fresh(val url: String, val format: PlaybackFormat?) : LoadResult()
