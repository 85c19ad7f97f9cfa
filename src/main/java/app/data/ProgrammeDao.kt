package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Guide programmes read from XMLTV. */
class ProgrammeDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 2)
    @JvmField val clearStatement = SqlStatements(database, 12)

    suspend fun insertAll(programmes: List<EpgProgrammeEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 2, programmes))
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }

    /** Every programme that overlaps the window, by channel and start. */
    suspend fun queryProgrammes(startEpochMs: Long, endEpochMs: Long): List<EpgProgrammeEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE startAtEpochMs < ? AND stopAtEpochMs > ? ORDER BY channelId ASC, startAtEpochMs ASC",
            2
        )
        // The first placeholder is the range end and the second is the range start.
        statement.bindLong(1, endEpochMs)
        statement.bindLong(2, startEpochMs)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ProgramQuery(this, statement, 2)) as List<EpgProgrammeEntity>
    }

    /**
     * The programme on [channelId] at [now]: start <= now < stop; if entries overlap, the one with
     * the latest start wins.
     */
    suspend fun currentProgramme(channelId: String, now: Long): EpgProgrammeEntity? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs <= ? AND stopAtEpochMs > ? ORDER BY startAtEpochMs DESC LIMIT 1",
            3,
        )
        query.bindString(1, channelId)
        query.bindLong(2, now)
        query.bindLong(3, now)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ProgramQuery(this, query, 0)) as EpgProgrammeEntity?
    }

    /** The first programme on [channelId] that starts after [now]. */
    suspend fun nextProgramme(channelId: String, now: Long): EpgProgrammeEntity? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND startAtEpochMs > ? ORDER BY startAtEpochMs ASC LIMIT 1",
            2,
        )
        query.bindString(1, channelId)
        query.bindLong(2, now)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ProgramQuery(this, query, 1)) as EpgProgrammeEntity?
    }

    /** The programmes of [channelId] that have not ended at [now], by start, at most [limit]. */
    suspend fun upcoming(channelId: String, now: Long, limit: Int): List<EpgProgrammeEntity> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM epg_programmes WHERE channelId = ? AND stopAtEpochMs > ? ORDER BY startAtEpochMs ASC LIMIT ?",
            3
        )
        query.bindString(1, channelId)
        query.bindLong(2, now)
        // SQLite treats a negative LIMIT as no limit. A limit of 0 returns nothing.
        query.bindLong(3, limit.toLong())
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ProgramQuery(this, query, 3)) as List<EpgProgrammeEntity>
    }
}
