package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Movies of the Xtream catalogue. AppDatabase_Impl sets every member before handing the DAO out. */
class VodDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var clearStatement: MaintenanceSqlStatement

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
