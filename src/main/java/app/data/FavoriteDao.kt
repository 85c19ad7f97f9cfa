package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** Favourite channels, kept per source. */
class FavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 4)
    @JvmField val statements = SqlStatements(database, 15)
    @JvmField val deleteByUrlStatement = SqlStatements(database, 16)
    @JvmField val clearStatement = SqlStatements(database, 17)

    suspend fun insert(entity: FavoriteEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 5, entity))
    }

    suspend fun deleteByUrl(url: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 6, url))
    }

    suspend fun deleteBySource(sourceId: Long) {
        CoroutinesRoom.execute(database, true, StatementExecutorCallable(this, sourceId, 0))
    }

    @Suppress("UNCHECKED_CAST")
    fun observeBySource(sourceId: Long): Flow<List<FavoriteEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE sourceId = ? ORDER BY addedAt DESC", 1)
        query.bindLong(1, sourceId)
        return CoroutinesRoom.createFlow(database, false, arrayOf("favorites"), PlaylistQueryCallable(this, query, 0)) as Flow<List<FavoriteEntity>>
    }
}
