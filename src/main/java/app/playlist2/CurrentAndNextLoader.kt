/*
 * Looks up the programme airing now and the one after it for a channel. Both queries share one
 * timestamp, so the two results agree with each other. Each row found is reduced to a
 * ProgrammeSummary, and a missing row leaves that side null.
 */
package app.playlist2

import android.os.CancellationSignal
import app.data.EpgProgrammeEntity
import app.data.ProgramQuery
import U2.w_2
import app.media2.e_2

internal class CurrentAndNextLoader(
    private val repository: PlaylistRepository,
    private val channelId: String?,
) {
    suspend fun load(): NowNextPair {
        // A null or blank channel id skips both queries and returns two nulls.
        val id = channelId ?: return NowNextPair(null, null)
        if (id.isBlank()) return NowNextPair(null, null)

        val now = System.currentTimeMillis()
        val epgDao = repository.epgDao

        // Current means start <= now < stop, and if programmes overlap, the latest start wins.
        // With now at 1000, a programme running 900–1100 qualifies, but one ending at 1000 does
        // not.
        val currentQuery = w_2.a(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs <= ? AND stopAtEpochMs > ? ORDER BY startAtEpochMs DESC LIMIT 1",
            3,
        )
        currentQuery.H(id, 1)
        currentQuery.B(2, now)
        currentQuery.B(3, now)
        val c = e_2.r0(epgDao.db, CancellationSignal(), ProgramQuery(epgDao, currentQuery, 0)) as EpgProgrammeEntity?

        val nextQuery = w_2.a(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs > ? ORDER BY startAtEpochMs ASC LIMIT 1",
            2,
        )
        // The start must be strictly later, so a programme beginning exactly at now counts as
        // current, not next.
        nextQuery.H(id, 1)
        nextQuery.B(2, now)
        val n = e_2.r0(epgDao.db, CancellationSignal(), ProgramQuery(epgDao, nextQuery, 1)) as EpgProgrammeEntity?

        return NowNextPair(
            c?.let { ProgrammeSummary(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
            n?.let { ProgrammeSummary(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
        )
    }
}
