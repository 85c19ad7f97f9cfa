package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Cached favourites of the account with their pending changes. */
class WidFavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField val deleteStatement = MaintenanceSqlStatement(database, 16)
    @JvmField val clearPendingStatement = MaintenanceSqlStatement(database, 17)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 18)

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
