// Stands in for Compose's IntOffset(x, y) (a value class packed in a Long), as the lazy-list item animation copied into app.data.ChannelRepository calls it.
package app.common

fun offsetOf(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
