package app.data

import androidx.room.RoomDatabase

/** Recordings planned from the guide. AppDatabase_Impl sets every member before handing the DAO out. */
class ScheduledRecordingsDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var updateStatement: UpdateStatement
    lateinit var deleteStatement: MaintenanceSqlStatement
    lateinit var clearStatement: MaintenanceSqlStatement
}
