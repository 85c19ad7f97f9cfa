/*
 * Imports an Xtream source through the repository and, only when the import reports a channel
 * count, saves the chosen URL and refreshes the EPG cache. The useAlternate flag picks the name
 * and URL pair and whether the EPG fallback URL is passed on.
 */
package app.playlist2

internal class FetchSourceStreamsJob(
    private val useAlternate: Boolean,
    private val primaryName: String,
    private val fallbackName: String,
    private val primaryUrl: String,
    private val fallbackUrl: String,
    private val fallbackEpgUrl: String?,
    private val repository: app.playlist2.PlaylistRepository,
    private val sourceId: String,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
) {
    suspend fun run(): PlaylistResult {
        val fetchName = if (useAlternate) primaryName else fallbackName
        val fetchUrl = if (useAlternate) primaryUrl else fallbackUrl
        val epgFallback = if (useAlternate) fallbackEpgUrl else null

        val result = repository.importXtream(
            sourceId, fetchName, serverUrl, username, password, epgFallback
        )

        if (result is PlaylistResult.ChannelCountSuccess) {
            repository.store.saveSelectedUrl(fetchUrl)
            // Any failure of the EPG refresh is swallowed, so the successful import result is
            // still returned with its URL already saved.
            try {
                repository.refreshEpgCache()
            } catch (_: Throwable) {
            }
        }
        return result
    }
}
