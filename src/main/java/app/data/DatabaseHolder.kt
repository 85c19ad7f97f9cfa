package app.data

import androidx.room.RoomDatabase

/** Favourite movies and series, per scope (DatabaseHolder, the name that the first commit gives it). AppDatabase_Impl sets every member before handing the DAO out. */
class DatabaseHolder {
    lateinit var database: RoomDatabase

    /** The database, under the name the catalogue view model reads. */
    val __db: RoomDatabase get() = database
    @JvmField var adapter: ContextAdapter? = null
    /** Deletes one scope's favourites, under the name that WriteTransaction reads. */
    lateinit var pool: MaintenanceSqlStatement

    /** [pool] under the name that AppDatabase_Impl sets. */
    var deleteStatement: MaintenanceSqlStatement
        get() = pool
        set(value) { pool = value }
    @JvmField var statements: MaintenanceSqlStatement? = null

    /** [adapter] and [statements] under the names that AppDatabase_Impl sets. */
    var insertAdapter: InsertAdapter
        get() = adapter!!
        set(value) { adapter = value }
    var clearStatement: MaintenanceSqlStatement
        get() = statements!!
        set(value) { statements = value }
}
