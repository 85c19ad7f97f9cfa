// Stands in for Compose's IntOffset.copy(x, y) with its default mask (bit 1 keeps the offset's x, bit 2 its y), as the lazy-list item animation copied into app.data.ChannelRepository calls it.
package app.ui.unit

import app.common.offsetOf

fun placementOffset(x: Int, y: Int, mask: Int, offset: Long): Long =
    offsetOf(if (mask and 1 != 0) (offset shr 32).toInt() else x, if (mask and 2 != 0) offset.toInt() else y)
