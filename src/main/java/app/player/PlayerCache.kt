package app.player

import androidx.media3.datasource.cache.SimpleCache
import app.stream.PlaybackErrorMapper

/** The player's media cache: the one PlaybackErrorMapper holds open (sized by CacheSizeUpdater); null while none is open. */
object PlayerCache {
    val instance: SimpleCache?
        get() = PlaybackErrorMapper.openCache
}
