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
    /** The database, under the name the now/next loader reads. */
    val db: RoomDatabase get() = database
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
}
