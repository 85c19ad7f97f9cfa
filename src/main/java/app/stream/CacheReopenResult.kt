package app.stream

/** The media cache's size before and after [PlaybackErrorMapper.reopenCache], its limit, and whether it opened. */
data class CacheReopenResult(val bytesBefore: Long, val bytesAfter: Long, val maxBytes: Long, val opened: Boolean)
