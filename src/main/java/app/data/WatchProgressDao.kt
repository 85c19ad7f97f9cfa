package app.data

import androidx.room.RoomDatabase

/** Playback positions of movies and episodes, per scope. AppDatabase_Impl sets every member before handing the DAO out. */
class WatchProgressDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteStatement: MaintenanceSqlStatement
}
