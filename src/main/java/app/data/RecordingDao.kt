package app.data

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** The recordings' DAO under the name that its Java callables give it (Kotlin's callers name it RecordingDao). */
typealias RecordingDao = StoreHolder

/** Finished and running recordings: adapter inserts, linker updates, idStatement deletes by id and scopedStatement renames. */
class StoreHolder(@JvmField val database: RoomDatabase) {
    @JvmField val adapter = InsertAdapter(database, 10)
    @JvmField val linker = UpdateStatement(database, 3)
    @JvmField val idStatement = MaintenanceSqlStatement(database, 3)
    @JvmField val scopedStatement = MaintenanceSqlStatement(database, 4)

    suspend fun insert(recording: LabelHolder): Long =
        CoroutinesRoom.execute(database, true, RecordingWriteCallable(this, recording, 0)) as Long

    suspend fun update(recording: LabelHolder) {
        CoroutinesRoom.execute(database, true, RecordingWriteCallable(this, recording, 1))
    }

    suspend fun renameRecording(id: Long, title: String, updatedAt: Long) {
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

    /** The bytes of all recordings together. */
    suspend fun totalBytes(): Long {
        val query = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(bytes), 0) FROM recordings", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), RecordingQueryCallable(this, query, 2)) as Long
    }

    /** Recordings still marked RECORDING (left so by a recorder that was stopped from outside). */
    suspend fun recording(): List<LabelHolder> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE state = ?", 1)
        query.bindString(1, "RECORDING")
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), RecordingQueryCallable(this, query, 1)) as List<LabelHolder>
    }

    /** All recordings, newest first, again on each change. */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): Flow<List<LabelHolder>> = CoroutinesRoom.createFlow(database, false, arrayOf("recordings"),
        RecordingQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY startedAt DESC", 0), 3),
    ) as Flow<List<LabelHolder>>
}
