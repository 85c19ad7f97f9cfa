// LoadPlaylistAction (first commit) names FetchSourceStreamsJob's eleven arguments otherwise than the job
// declares them (the same order and types: the choice, the two playlist URLs, the two guide URLs, the playback
// base, the repository, the name, the server, user and password) and hands it to withContext as its block:
// this gives that call the tree's job, run in the block (the non-null playback base keeps its form apart from
// the constructor's).
package app.playlist2

import kotlinx.coroutines.CoroutineScope

internal fun FetchSourceStreamsJob(
    enabled: Boolean,
    sourceUrl: String,
    plainUrl: String,
    xmlEpgSourceUrl: String,
    xmlEpgPlainUrl: String,
    xtreamBaseSourceUrl: String,
    settingsStore: PlaylistRepository,
    playlistName: String,
    xtreamBasePlainUrl: String,
    xtreamUsername: String,
    xtreamPassword: String,
): suspend CoroutineScope.() -> PlaylistResult {
    val job = FetchSourceStreamsJob(
        useAlternate = enabled, primaryName = sourceUrl, fallbackName = plainUrl, primaryUrl = xmlEpgSourceUrl,
        fallbackUrl = xmlEpgPlainUrl, fallbackEpgUrl = xtreamBaseSourceUrl, repository = settingsStore,
        sourceId = playlistName, serverUrl = xtreamBasePlainUrl, username = xtreamUsername, password = xtreamPassword,
    )
    return { job.run() }
}
