package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

/** Playback positions of movies and episodes, per scope. AppDatabase_Impl sets every member before handing the DAO out. */
class WatchProgressDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteStatement: MaintenanceSqlStatement

    suspend fun upsert(progress: WatchProgress) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 16, progress))
    }

    suspend fun deleteScope(scope: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 17, scope))
    }
}
