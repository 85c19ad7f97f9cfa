package app.playlist2

import app.data.isXtream
import app.iptv.XtreamAccountInfo
import app.iptv.XtreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The stored Xtream source's account (`user_info`), read for the account summary; null for an M3U
 * source, or when the provider can't be reached.
 */
class DirectSourceLookup(private val repository: PlaylistRepository) : suspend (CoroutineScope) -> XtreamAccountInfo? {
    override suspend fun invoke(scope: CoroutineScope): XtreamAccountInfo? {
        val config = repository.settingsStream.first()
        if (!config.isXtream()) return null
        return runCatching {
            XtreamClient().authenticate(config.xtreamServer.orEmpty(), config.xtreamUsername.orEmpty(), config.xtreamPassword.orEmpty())
        }.getOrNull()
    }
}
