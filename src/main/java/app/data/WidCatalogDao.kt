package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Cached catalogue rows of the account and their revisions. */
class WidCatalogDao(@JvmField val database: RoomDatabase) {
    @JvmField val deleteByTypeStatement = MaintenanceSqlStatement(database, 13)
    @JvmField val clearRevisionsStatement = MaintenanceSqlStatement(database, 14)
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 15)

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
