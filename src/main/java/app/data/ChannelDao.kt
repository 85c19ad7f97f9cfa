package app.data

import agent.task.SqlStatements
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import kotlinx.coroutines.flow.Flow

/**
 * The channels table. Every read is scoped to one source and one import generation, so a source
 * shows only the rows of its active generation while a new import writes the next one.
 */
class ChannelDao(@JvmField val database: RoomDatabase) {
    /** The database, under the name that the channel loaders read. */
    val db: RoomDatabase get() = database

    @JvmField val insertAdapter = InsertAdapter(database, 0)
    @JvmField val deleteStatement = SqlStatements(database, 3)
    @JvmField val statements = SqlStatements(database, 5)

    fun observeBySource(sourceId: Long, generation: Int): Flow<List<Channel>> = observe(
        "SELECT * FROM channels WHERE sourceId = ? AND generation = ? ORDER BY sortOrder ASC", sourceId, generation, 1)

    fun observeGroups(sourceId: Long, generation: Int): Flow<List<String>> = observe(
        "SELECT DISTINCT groupTitle FROM channels WHERE sourceId = ? AND generation = ? AND groupTitle IS NOT NULL ORDER BY groupTitle ASC",
        sourceId, generation, 2)

    fun observeCategories(sourceId: Long, generation: Int): Flow<List<GroupCount>> = observe(
        "SELECT groupTitle AS name, COUNT(*) AS count FROM channels WHERE sourceId = ? AND generation = ? GROUP BY groupTitle ORDER BY groupTitle ASC",
        sourceId, generation, 3)

    suspend fun getByUrl(sourceId: Long, generation: Int, url: String): Channel? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE sourceId = ? AND generation = ? AND url = ? LIMIT 1", 3)
        query.bindLong(1, sourceId)
        query.bindLong(2, generation.toLong())
        query.bindString(3, url)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), DatabaseQueryCallable(this, query, 8) as java.util.concurrent.Callable<Channel?>)
    }

    /** Channels of one source and generation whose folded name matches [pattern] (a LIKE pattern), in sortOrder. */
    suspend fun search(sourceId: Long, generation: Int, pattern: String, limit: Int): List<Channel> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels WHERE sourceId = ? AND generation = ? AND nameNorm LIKE ? ORDER BY sortOrder ASC LIMIT ?", 4)
        query.bindLong(1, sourceId)
        query.bindLong(2, generation.toLong())
        query.bindString(3, pattern)
        query.bindLong(4, limit.toLong())
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, CancellationSignal(), DatabaseQueryCallable(this, query, 7) as java.util.concurrent.Callable<List<Channel>>)
    }

    /** All channel rows, of every source and generation. */
    suspend fun count(): Int {
        val sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), java.util.concurrent.Callable {
            try {
                query(database, sql, false, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            } finally {
                sql.release()
            }
        })
    }

    /** Moves the rows that belong to no source yet into source [sourceId], generation 1. */
    suspend fun assignToSource(sourceId: Long): Int =
        CoroutinesRoom.execute(database, true, ScalarIntCallable(this, sourceId)) as Int

    /** Removes at most [limit] rows of the source that are not in [keepGeneration]. */
    fun deleteOtherGenerations(sourceId: Long, keepGeneration: Int, limit: Int): Int =
        database.runStatement(deleteStatement) {
            it.bindLong(1, sourceId)
            it.bindLong(2, keepGeneration.toLong())
            it.bindLong(3, limit.toLong())
        }

    fun insertAll(channels: List<Channel>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(channels)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> observe(sql: String, sourceId: Long, generation: Int, kind: Int): Flow<T> {
        val query = RoomSQLiteQuery.acquire(sql, 2)
        query.bindLong(1, sourceId)
        query.bindLong(2, generation.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf("channels"), DatabaseQueryCallable(this, query, kind)) as Flow<T>
    }
}
