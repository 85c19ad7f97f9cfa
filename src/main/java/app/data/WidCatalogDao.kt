package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

/** Cached catalogue rows of the account (ChannelEntity) and their revisions. */
class WidCatalogDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 16)
    @JvmField val revisionAdapter = InsertAdapter(database, 17)
    @JvmField val deleteByTypeStatement = MaintenanceSqlStatement(database, 13)
    @JvmField val clearStatements = MaintenanceSqlStatement(database, 14)
    @JvmField val deleteStatements = MaintenanceSqlStatement(database, 15)

    suspend fun insertAll(rows: List<ChannelEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 18, rows))
    }

    suspend fun putRevision(revision: WidCatalogRevisionEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 19, revision))
    }

    suspend fun deleteType(contentType: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 20, contentType))
    }

    /** Empties the catalogue cache; the revisions stay. */
    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 1))
    }

    suspend fun clearRevisions() {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, 0))
    }
}
