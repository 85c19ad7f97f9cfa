package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

/** Favourite movies and series, per scope (DatabaseHolder, the name that the first commit gives it). AppDatabase_Impl sets every member before handing the DAO out. */
class DatabaseHolder {
    lateinit var database: RoomDatabase

    /** The database, under the name the catalogue view model reads. */
    val __db: RoomDatabase get() = database
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteStatement: MaintenanceSqlStatement
    lateinit var clearStatement: MaintenanceSqlStatement

    suspend fun deleteScope(scope: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 13, scope))
    }
}
