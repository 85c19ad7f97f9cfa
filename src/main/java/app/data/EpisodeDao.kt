package app.data

import agent.task.DatabaseTask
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

    suspend fun insertAll(episodes: List<EpisodeEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 3, episodes))
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
