package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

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

    fun observeBySource(sourceId: Long): Flow<List<RecentlyWatchedEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recently_watched WHERE sourceId = ? ORDER BY watchedAt DESC LIMIT 50", 1)
        query.bindLong(1, sourceId)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("recently_watched"), DatabaseTask(this, 8, query)) as Flow<List<RecentlyWatchedEntity>>
    }
}
