package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Recently watched channels, kept per source; the history holds the newest 50. */
class RecentDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 9)
    @JvmField val deleteBySourceStatement = MaintenanceSqlStatement(database, 0)
    @JvmField val trimStatement = MaintenanceSqlStatement(database, 1)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 2)

    suspend fun upsert(entity: RecentlyWatchedEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 9, entity))
    }

    suspend fun deleteBySource(sourceId: Long) {
        CoroutinesRoom.execute(database, true, StatementExecutorCallable(this, sourceId, 1))
    }

    suspend fun trimHistory() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(trimStatement) })
    }
}
