package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** Cached catalogue rows of the account (ChannelEntity) and their revisions. */
class ChannelRepository2(@JvmField val database: RoomDatabase) : ProgressRepository {
    /** The database, under the name that the start's catalogue job reads (AppStartupJob). */
    val db: RoomDatabase get() = database

    @JvmField val adapter = ContextAdapter(database, 16)
    @JvmField val revisionAdapter = InsertAdapter(database, 17)
    @JvmField val statements = MaintenanceSqlStatement(database, 13)
    @JvmField val clearStatements = MaintenanceSqlStatement(database, 14)
    @JvmField val deleteStatements = MaintenanceSqlStatement(database, 15)

    suspend fun insertAll(rows: List<ChannelEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 18, rows))
    }

    suspend fun putRevision(revision: WidCatalogRevisionEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 19, revision))
    }

    /** Empties the catalogue cache; the revisions stay. */
    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 1))
    }

    suspend fun clearRevisions() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 0))
    }

    /** The cached catalogue rows of one content type ("live", "vod", ...). */
    @Suppress("UNCHECKED_CAST")
    fun observeByType(contentType: String): Flow<List<ChannelEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM wid_catalog_cache WHERE contentType = ?", 1)
        query.bindString(1, contentType)
        return CoroutinesRoom.createFlow(database, false, arrayOf("wid_catalog_cache"), ChannelRowsCallable(this, query, 0)) as Flow<List<ChannelEntity>>
    }

    /** How many catalogue rows are cached, of every content type. */
    suspend fun count(): Int = countRows(database, "SELECT COUNT(*) FROM wid_catalog_cache")

    /** The stored revision of one content type, or null before its first sync. */
    suspend fun getUpdatedAt(contentType: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT revision FROM wid_catalog_revision WHERE contentType = ?", 1)
        query.bindString(1, contentType)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ChannelRowsCallable(this, query, 1)) as Long?
    }
}

/** The count that [sql] (a `SELECT COUNT(*)` without arguments) reads, off the main thread. */
internal suspend fun countRows(database: RoomDatabase, sql: String): Int {
    val query = RoomSQLiteQuery.acquire(sql, 0)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), java.util.concurrent.Callable {
        database.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 }.also { query.release() }
    })
}
