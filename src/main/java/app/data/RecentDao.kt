package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Recently watched channels, kept per source; the history holds the newest 50. */
class RecentDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 9)
    @JvmField val deleteBySourceStatement = MaintenanceSqlStatement(database, 0)
    @JvmField val trimStatement = MaintenanceSqlStatement(database, 1)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 2)

    suspend fun upsert(entity: RecentlyWatchedEntity) {
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insert(entity) })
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
        return CoroutinesRoom.createFlow(database, false, arrayOf("recently_watched"), Callable {
            query(database, query, false, null).use { c ->
                List(c.count) {
                    c.moveToNext()
                    RecentlyWatchedEntity(c.getLong(c.getColumnIndexOrThrow("watchedAt")), c.getLong(c.getColumnIndexOrThrow("sourceId")),
                        c.getString(c.getColumnIndexOrThrow("url")), c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("tvgLogo")))
                }
            }
        })
    }
}
