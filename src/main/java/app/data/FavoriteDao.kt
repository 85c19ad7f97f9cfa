package app.data

import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Favourite channels, kept per source. */
class FavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 4)
    @JvmField val statements = SqlStatements(database, 15)
    @JvmField val deleteByUrlStatement = SqlStatements(database, 16)
    @JvmField val clearStatement = SqlStatements(database, 17)

    suspend fun insert(entity: FavoriteEntity) {
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insert(entity) })
    }

    suspend fun deleteByUrl(url: String) {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(deleteByUrlStatement) { it.bindString(1, url) } })
    }

    suspend fun deleteBySource(sourceId: Long) {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(statements) { it.bindLong(1, sourceId) } })
    }

    fun observeBySource(sourceId: Long): Flow<List<FavoriteEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE sourceId = ? ORDER BY addedAt DESC", 1)
        query.bindLong(1, sourceId)
        return CoroutinesRoom.createFlow(database, false, arrayOf("favorites"), Callable {
            query(database, query, false, null).use { c ->
                List(c.count) {
                    c.moveToNext()
                    FavoriteEntity(c.getString(c.getColumnIndexOrThrow("url")), c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("tvgLogo")), c.getLong(c.getColumnIndexOrThrow("addedAt")),
                        c.getLong(c.getColumnIndexOrThrow("sourceId")))
                }
            }
        })
    }
}
