package app.data

import androidx.room.RoomDatabase

/** Favourite movies and series, per scope. AppDatabase_Impl sets every member before handing the DAO out. */
class TitleFavoriteDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteStatement: MaintenanceSqlStatement
    lateinit var clearStatement: MaintenanceSqlStatement
}
