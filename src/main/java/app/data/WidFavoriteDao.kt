package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Cached favourites of the account with their pending changes. */
class WidFavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 18)
    @JvmField val keyedStatement = MaintenanceSqlStatement(database, 16)
    @JvmField val secondKeyedStatement = MaintenanceSqlStatement(database, 17)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 18)

    /** Keeps only the favourites whose channelRef is in [channelRefs]. */
    suspend fun retainOnly(channelRefs: Set<String>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 21, channelRefs))
    }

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
}
