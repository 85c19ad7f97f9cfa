package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * Downloaded movies and episodes. The statements keep the names the DAO's callables read:
 * client sets the status, pending the progress, updates marks a download done, toAdd puts running
 * downloads back in the queue and toRemove deletes one.
 */
class DownloadDao(@JvmField val database: RoomDatabase) {
    /** The database, under the name the download manager reads. */
    val db: RoomDatabase get() = database

    /** The same, under the name the download task's writes read. */
    val channelDao: RoomDatabase get() = database
    @JvmField val insertAdapter = InsertAdapter(database, 1)
    @JvmField val client = SqlStatements(database, 6)
    @JvmField val pending = SqlStatements(database, 7)
    @JvmField val updates = SqlStatements(database, 8)
    @JvmField val toAdd = SqlStatements(database, 9)
    @JvmField val toRemove = SqlStatements(database, 10)

    suspend fun insert(download: DownloadEntity): Long =
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 1, download)) as Long

    suspend fun findDownloadById(id: Long): DownloadEntity? = findById(id)

    suspend fun findById(id: Long): DownloadEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1)
        query.bindLong(1, id)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), DownloadRowsCallable(this, query, 2)) as DownloadEntity?
    }

    /** Sets the status and failure of download [id]. */
    suspend fun observeByUrl(id: Long, status: String, failure: String?, updatedAt: Long) {
        CoroutinesRoom.execute(database, true, UpsertCallable2(this, status, failure, updatedAt, id))
    }

    /** Stores the progress of a download that is still RUNNING. */
    suspend fun updateProgress(id: Long, bytesDone: Long, totalBytes: Long, updatedAt: Long) {
        CoroutinesRoom.execute(database, true, UpsertCallable(this, bytesDone, totalBytes, updatedAt, id))
    }

    /** Marks download [id] DONE with its file. */
    suspend fun markDone(id: Long, filePath: String, bytes: Long, updatedAt: Long) {
        CoroutinesRoom.execute(database, true, InsertEntryCallable(this, filePath, bytes, updatedAt, id))
    }

    /** Puts every RUNNING download back in the queue; returns how many there were. */
    suspend fun requeueRunning(updatedAt: Long): Int =
        CoroutinesRoom.execute(database, true, QueryOrDeleteCallable(this, updatedAt, 0)) as Int

    suspend fun delete(id: Long) {
        CoroutinesRoom.execute(database, true, QueryOrDeleteCallable(this, id, 1))
    }
}
