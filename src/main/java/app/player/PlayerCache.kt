package app.player

import androidx.media3.datasource.cache.SimpleCache
import app.stream.PlaybackErrorMapper

/** The player's media cache (PlaybackErrorMapper's), opened once the application has set the context; null while it is off. */
object PlayerCache {
    @Volatile
    var context: android.content.Context? = null

    val instance: SimpleCache?
        get() = context?.let { PlaybackErrorMapper.getOrCreateCache(it, PlaybackErrorMapper.cacheSizeBytes) }
}
