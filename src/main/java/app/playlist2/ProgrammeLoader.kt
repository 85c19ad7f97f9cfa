/*
 * Loads the current and upcoming programmes of one channel from the EPG table and maps each row to
 * a NowNextProgramme, ordered by start time and capped at the given limit.
 */
package app.playlist2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.EpgProgrammeEntity
import app.data.ProgramQuery

class ProgrammeLoader(
    private val channelId: String?,
    private val database: PlaylistRepository,
    private val limit: Int
) {
    suspend operator fun invoke(): List<NowNextProgramme> {
        // A null or blank channel id yields an empty list without touching the database.
        if (channelId.isNullOrBlank()) return emptyList()
        val epgDao = database.epgDao
        // Now is read once; a programme whose stopAtEpochMs equals it, say both 1000, already
        // counts as ended and is skipped.
        val now = System.currentTimeMillis()
        // programmes of the channel that have not ended yet
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND stopAtEpochMs > ? ORDER BY startAtEpochMs ASC LIMIT ?",
            3
        )
        query.bindString(1, channelId)
        query.bindLong(2, now)
        query.bindLong(3, limit.toLong())
        val signal = CancellationSignal()
        val programmes = CoroutinesRoom.execute(
            epgDao.database,
            false,
            signal,
            ProgramQuery(epgDao, query, 3)
        ) as Iterable<*>
        return programmes.map { j ->
            val result = j as EpgProgrammeEntity
            NowNextProgramme(
                title = result.title,
                description = result.description,
                startAtEpochMs = result.startAtEpochMs,
                stopAtEpochMs = result.stopAtEpochMs
            )
        }
    }
}
