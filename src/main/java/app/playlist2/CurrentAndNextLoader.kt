package app.playlist2

import android.os.CancellationSignal
import app.data.EpgProgrammeEntity
import app.data.ProgramQuery
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

internal class CurrentAndNextLoader(
    private val repository: PlaylistRepository,
    private val channelId: String?,
) {
    /**
     * Returns the programme airing now and the one starting next; a null or blank channel id gives
     * an empty pair without touching the database.
     */
    suspend fun load(): NowNextPair {
        val id = channelId ?: return NowNextPair(null, null)
        if (id.isBlank()) return NowNextPair(null, null)

        // One timestamp is shared by both queries, so "current" and "next" are judged against the
        // same instant and cannot overlap.
        val now = System.currentTimeMillis()
        val epgDao = repository.epgDao

        // Current means start <= now < stop; if entries overlap, the one with the latest start
        // wins.
        val currentQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs <= ? AND stopAtEpochMs > ? ORDER BY startAtEpochMs DESC LIMIT 1",
            3,
        )
        currentQuery.bindString(1, id)
        currentQuery.bindLong(2, now)
        currentQuery.bindLong(3, now)
        val c = CoroutinesRoom.execute(epgDao.db, false, CancellationSignal(), ProgramQuery(epgDao, currentQuery, 0)) as EpgProgrammeEntity?

        val nextQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs > ? ORDER BY startAtEpochMs ASC LIMIT 1",
            2,
        )
        nextQuery.bindString(1, id)
        nextQuery.bindLong(2, now)
        val n = CoroutinesRoom.execute(epgDao.db, false, CancellationSignal(), ProgramQuery(epgDao, nextQuery, 1)) as EpgProgrammeEntity?

        return NowNextPair(
            c?.let { NowNextProgramme(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
            n?.let { NowNextProgramme(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
        )
    }
}
