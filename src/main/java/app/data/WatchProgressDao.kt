package app.data

import agent.task.DatabaseTask
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** Playback positions of movies and episodes, per scope. AppDatabase_Impl sets every member before handing the DAO out. */
class WatchProgressDao {
    lateinit var database: RoomDatabase

    /** The database, under the name the catalogue view model reads. */
    val __db: RoomDatabase get() = database
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteStatement: MaintenanceSqlStatement

    suspend fun queryProgress(scope: String, key: String): WatchProgress? {
        // The placeholders are 1-based: scope binds to 1 and key to 2.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM watch_progress WHERE scope = ? AND `key` = ?", 2)
        query.bindString(1, scope)
        query.bindString(2, key)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), WatchStateCallable(this, query, 1) as java.util.concurrent.Callable<WatchProgress?>)
    }

    suspend fun deleteScope(scope: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 17, scope))
    }
}
