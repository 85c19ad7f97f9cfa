/*
 * Reads and writes scheduled recordings through Room. Every call is a suspend function that
 * CoroutinesRoom runs against database; writes go through the statement objects set into the
 * lateinit fields, and reads go through raw queries mapped by row. Those fields must be set before
 * any call, or Kotlin throws on the first access.
 */
package app.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Recordings planned from the guide. AppDatabase_Impl sets every member before handing the DAO out;
 * it passes 0 for [kind], which nothing reads.
 */
class ScheduledRecordingsDao(@Suppress("UNUSED_PARAMETER") kind: Int) {
    lateinit var database: RoomDatabase
    /**
     * insert returns the new row id that insertAndReturnId gives.
     */
    lateinit var insertAdapter: InsertAdapter
    lateinit var updateStatement: UpdateStatement
    lateinit var deleteStatement: MaintenanceSqlStatement
    lateinit var clearStatement: MaintenanceSqlStatement

    // Each write runs in a transaction, as Room's generated DAO code does: its end tells observeAll's
    // readers that the table changed.
    suspend fun insert(schedule: ScheduledRecording): Long =
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { insertAdapter.insertAndReturnId(schedule) }) })

    suspend fun update(schedule: ScheduledRecording) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { updateStatement.handle(schedule) }) })
    }

    suspend fun delete(id: Long) = run(deleteStatement, id)

    /** Deletes the schedules that are over (neither SCHEDULED nor RECORDING) and ended before [cutoff]. */
    suspend fun deleteBefore(cutoff: Long) = run(clearStatement, cutoff)

    suspend fun findById(id: Long): ScheduledRecording? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM scheduled_recordings WHERE id = ?", 1)
        query.bindLong(1, id)
        // No matching row gives an empty list, and so null.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable { read(query, true).firstOrNull() })
    }

    suspend fun getAll(): List<ScheduledRecording> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM scheduled_recordings ORDER BY startAt", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable { read(query, true) })
    }

    /** All schedules by start time, again on each change. */
    fun observeAll(): Flow<List<ScheduledRecording>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM scheduled_recordings ORDER BY startAt", 0)
        // This query is not released: the flow runs the callable again on each change to
        // scheduled_recordings and needs the query each time.
        return CoroutinesRoom.createFlow(database, false, arrayOf("scheduled_recordings"), Callable { read(query, false) })
    }

    /**
     * Shared by delete and deleteBefore. The statement takes one Long at placeholder 1, an id for
     * delete and a cutoff time for deleteBefore, and it goes back to its statement object even if
     * the transaction throws.
     */
    private suspend fun run(statement: MaintenanceSqlStatement, value: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            val stmt = statement.acquire()
            stmt.bindLong(1, value)
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
        })
    }

    private fun read(query: RoomSQLiteQuery, release: Boolean): List<ScheduledRecording> {
        val cursor = dbQuery(database, query, false, null)
        try {
            // The cursor starts before the first row, so each of the count steps moves first and
            // then maps; zero rows give an empty list.
            return List(cursor.count) { cursor.moveToNext(); row(cursor) }
        } finally {
            cursor.close()
            if (release) query.release()
        }
    }

    private fun row(c: Cursor): ScheduledRecording {
        // Looks each column up by name and throws if the table lacks it; category and recordingId
        // are nullable and read as null when the column holds null.
        fun col(name: String) = c.getColumnIndexOrThrow(name)
        return ScheduledRecording(
            c.getLong(col("id")), c.getString(col("channelKey")), c.getString(col("channelName")),
            c.getString(col("programmeTitle")), if (c.isNull(col("category"))) null else c.getString(col("category")),
            c.getLong(col("startAt")), c.getLong(col("endAt")), c.getString(col("state")),
            if (c.isNull(col("recordingId"))) null else c.getLong(col("recordingId")),
            c.getLong(col("createdAt")), c.getLong(col("updatedAt")),
        )
    }
}
