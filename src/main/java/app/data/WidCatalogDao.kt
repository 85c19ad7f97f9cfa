package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Cached catalogue rows of the account (ChannelEntity) and their revisions. */
class WidCatalogDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 16)
    @JvmField val revisionAdapter = InsertAdapter(database, 17)
    @JvmField val deleteByTypeStatement = MaintenanceSqlStatement(database, 13)
    @JvmField val clearStatements = MaintenanceSqlStatement(database, 14)
    @JvmField val deleteStatements = MaintenanceSqlStatement(database, 15)

    /** Empties the catalogue cache; the revisions stay. */
    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 1))
    }

    suspend fun clearRevisions() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 0))
    }
}
