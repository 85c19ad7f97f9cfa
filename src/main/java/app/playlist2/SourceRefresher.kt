/*
 * Performs first-time setup when the stored config is not yet configured. It imports a fixed
 * source, and on success it marks the config configured, stores an EPG URL, calls onFinished and
 * runs one sync. Any outcome short of an accepted import clears the preferences through
 * CacheWarmer.
 */
package app.playlist2

import app.data.isConfigured
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class SourceRefresher(
    private val repository: PlaylistRepository,
    private val onFinished: () -> Unit,
) {
    private val sourceName = "My IPTV"
    private val playlistUrl = "http://iptv.example/get.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&type=m3u_plus&output=m3u8"
    private val serverUrl = "http://iptv.example"
    private val username = "YOUR_USERNAME"
    private val password = "YOUR_PASSWORD"
    private val apiKey: String? = null
    private val epgUrl = "http://iptv.example/xmltv.php?username=YOUR_USERNAME&password=YOUR_PASSWORD"

    suspend fun refresh(): SyncResult {
        val cfg = repository.store.configFlow.first()
        // Nothing to do once a source is configured.
        if (cfg.isConfigured()) return SyncResult.SyncSkipped
        // This is set before any follow-up step, so an exception from markConfigured, setEpgUrl,
        // onFinished or syncOnce leaves the stored state in place instead of clearing it.
        var committed = false
        // The finally block runs under NonCancellable, so clearing still finishes if the import
        // throws or the coroutine is cancelled.
        return try {
            val result = repository.importSource(sourceName, playlistUrl, serverUrl, username, password, apiKey)
            if (result is RefreshResult.ChannelCountSuccess) {
                committed = true
                repository.store.markConfigured()
                repository.store.setEpgUrl(epgUrl)
                onFinished()
                repository.syncOnce()
                SyncResult.SyncCompleted
            } else {
                // Any result other than success is treated as a failure, and its type is passed
                // through.
                val failure = result as RefreshResult.Failure
                SyncResult.RefreshFailure(failure.type)
            }
        } finally {
            // Runs on failure or error before the import was accepted.
            if (!committed) withContext(NonCancellable) { CacheWarmer(repository).warm() }
        }
    }
}
