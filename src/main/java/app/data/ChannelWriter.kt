package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** Cached favourites of the account with their pending changes. */
class ChannelWriter(@JvmField val database: RoomDatabase) {
    @JvmField val adapter = ContextAdapter(database, 18)
    @JvmField val keyedStatement = MaintenanceSqlStatement(database, 16)
    @JvmField val secondKeyedStatement = MaintenanceSqlStatement(database, 17)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 18)

    /** [clearStatement] under the name that TransactionRunner reads. */
    @JvmField val unkeyedStatement = clearStatement

    suspend fun insert(favorite: WidFavoriteCacheEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 22, favorite))
    }

    suspend fun insertAll(favorites: List<WidFavoriteCacheEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 23, favorites))
    }

    suspend fun delete(channelRef: String) {
        CoroutinesRoom.execute(database, true, BindStringTransaction(this, channelRef, 0))
    }

    suspend fun clearPending(channelRef: String) {
        CoroutinesRoom.execute(database, true, BindStringTransaction(this, channelRef, 1))
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }

    /** The favourites as shown: every cached one except those waiting to be removed. */
    @Suppress("UNCHECKED_CAST")
    fun observeActive(): Flow<List<WidFavoriteCacheEntity>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM wid_favorite_cache WHERE pendingOp IS NULL OR pendingOp <> 'REMOVE' ORDER BY addedAt DESC", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("wid_favorite_cache"), ChannelListQuery(this, query, 0)) as Flow<List<WidFavoriteCacheEntity>>
    }

    /** How many favourites are cached, those waiting to be removed included. */
    suspend fun count(): Int = countRows(database, "SELECT COUNT(*) FROM wid_favorite_cache")

    /** The favourites with a change not yet sent to the account. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPending(): List<WidFavoriteCacheEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM wid_favorite_cache WHERE pendingOp IS NOT NULL", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), ChannelListQuery(this, query, 1)) as List<WidFavoriteCacheEntity>
    }

    /**
     * Caches [channelRef] with an ADD waiting to be sent: a cached row keeps its name and logo, a new one is named by
     * its ref until the account's list names it.
     */
    suspend fun markAdded(channelRef: String) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runStatement(addStatement) { it.bindString(1, channelRef); it.bindString(2, channelRef); it.bindLong(3, System.currentTimeMillis()) }
            database.runStatement(markStatement) { it.bindString(1, "ADD"); it.bindString(2, channelRef) }
        })
    }

    private val addStatement = object : androidx.room.SharedSQLiteStatement(database) {
        override fun createQuery() = "INSERT OR IGNORE INTO wid_favorite_cache (channelRef, displayName, logoUrl, addedAt, pendingOp) VALUES (?, ?, NULL, ?, 'ADD')"
    }

    /** Marks [channelRef] with a REMOVE waiting to be sent; it stays cached until then. */
    suspend fun markRemoved(channelRef: String) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runStatement(markStatement) { it.bindString(1, "REMOVE"); it.bindString(2, channelRef) }
        })
    }

    private val markStatement = object : androidx.room.SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE wid_favorite_cache SET pendingOp = ? WHERE channelRef = ?"
    }
}
