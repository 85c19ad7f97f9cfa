package app.data

import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Episodes of the series in the catalogue. AppDatabase_Impl sets every member before handing the DAO out. */
class EpisodeDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var deleteBySeriesStatement: SqlStatements
    lateinit var clearStatement: SqlStatements

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
