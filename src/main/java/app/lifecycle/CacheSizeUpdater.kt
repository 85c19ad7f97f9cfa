/*
 * Syncs agent tasks, then applies the cache size from the first settings value to
 * PlaybackErrorMapper, releasing the cache and rebuilding it only when the size changed.
 */
package app.lifecycle

import agent.task.AgentManager
import app.stream.PlaybackErrorMapper
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class CacheSizeUpdater(
    private val service: AgentManager,
    private val application: TalmevioApplication,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Failures of either step are swallowed.
        runCatching { service.syncTasks() }
        runCatching {
            val updatedSize = application.settingsRepository().settingsFlow.first().mediaCacheMaxBytes
            // Holding PlaybackErrorMapper's lock keeps the compare, release and rebuild together
            // for concurrent calls of this method.
            synchronized(PlaybackErrorMapper) {
                if (updatedSize != PlaybackErrorMapper.cacheSizeBytes) {
                    // A negative setting becomes 0, so the cache stays released; 10 GiB becomes 8
                    // GiB.
                    PlaybackErrorMapper.cacheSizeBytes = updatedSize.coerceIn(0, 8L * 1024 * 1024 * 1024) // cap at 8GB
                    PlaybackErrorMapper.releaseCache()
                    if (PlaybackErrorMapper.cacheSizeBytes > 0) {
                        PlaybackErrorMapper.getOrCreateCache(application, PlaybackErrorMapper.cacheSizeBytes)
                    }
                }
            }
        }
    }
}
