/*
 * Resolves an EPG address from the stored config and fetches, through the repository, the
 * programmes for a window around the current time.
 */
package app.playlist2

import app.data.isXtream
import kotlinx.coroutines.flow.first

internal class EpgLoader(
    private val repository: PlaylistRepository,
) {
    suspend fun load(): EpgResult {
        val cfg = repository.store.configFlow.first()
        var url = cfg.epgUrl
        if (url.isNullOrBlank()) {
            url = if (cfg.isXtream()) "${cfg.xtreamServer!!.trimEnd('/')}/xmltv.php?username=${cfg.xtreamUsername}&password=${cfg.xtreamPassword}"
            else cfg.playlistEpgUrl?.takeIf { it.isNotBlank() }
        }
        if (url == null) return EpgResult.Failure(EpgError.NOT_CONFIGURED)
        val now = System.currentTimeMillis()
        // Keep programmes from 12 hours back to 72 hours ahead.
        val f = LongRange(now - 12*3600_000L, now + 72*3600_000L)
        var lastFailure: EpgResult.Failure? = null
        // Returns on the first success; otherwise it returns the last failure once the loop ends.
        for (candidate in listOf(url)) {
            val result = repository.fetchEpg(candidate, f)
            if (result is EpgResult.ProgrammeCountSuccess) return result
            lastFailure = result as EpgResult.Failure
        }
        return lastFailure ?: EpgResult.Failure(EpgError.NOT_CONFIGURED)
    }
}
