package app.data

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** Finished and running recordings: adapter inserts, linker updates, idStatement deletes by id and scopedStatement renames. */
class RecordingDao(@JvmField val database: RoomDatabase) {
    @JvmField val adapter = InsertAdapter(database, 10)
    @JvmField val linker = UpdateStatement(database, 3)
    @JvmField val idStatement = MaintenanceSqlStatement(database, 3)
    @JvmField val scopedStatement = MaintenanceSqlStatement(database, 4)

    suspend fun insert(recording: LabelHolder): Long =
        CoroutinesRoom.execute(database, true, RecordingWriteCallable(this, recording, 0)) as Long

    suspend fun update(recording: LabelHolder) {
        CoroutinesRoom.execute(database, true, RecordingWriteCallable(this, recording, 1))
    }

    suspend fun rename(id: Long, title: String, updatedAt: Long) {
        CoroutinesRoom.execute(database, true, ScopedUpdateCallable(this, title, updatedAt, id))
    }

    suspend fun delete(id: Long) {
        CoroutinesRoom.execute(database, true, StatementExecutorCallable(this, id, 2))
    }

    suspend fun findById(id: Long): LabelHolder? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE id = ?", 1)
        query.bindLong(1, id)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), RecordingQueryCallable(this, query, 0)) as LabelHolder?
    }
}
