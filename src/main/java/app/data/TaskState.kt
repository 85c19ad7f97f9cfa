package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Episodes of the series in the catalogue. AppDatabase_Impl sets every member before handing the DAO out. */
class TaskState {
    lateinit var database: RoomDatabase
    @JvmField var adapter: ContextAdapter? = null

    /** [adapter] under the name that AppDatabase_Impl sets. */
    var insertAdapter: InsertAdapter
        get() = adapter!!
        set(value) { adapter = value }
    /** Deletes one series' episodes (statement 13), under the name AppDatabase_Impl gives it. */
    lateinit var clearStatement: SqlStatements

    /** Deletes every episode (statement 14), under the name that TransactionRunner reads. */
    lateinit var statement: SqlStatements

    /** [statement] under the name that AppDatabase_Impl sets. */
    var deleteStatement: SqlStatements
        get() = statement
        set(value) { statement = value }

    suspend fun insertAll(episodes: List<EpisodeEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 3, episodes))
    }

    /** The episodes of one series in season and episode order. */
    @Suppress("UNCHECKED_CAST")
    fun observeBySeries(seriesId: Int): Flow<List<EpisodeEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM series_episodes WHERE seriesId = ? ORDER BY season ASC, episodeNum ASC", 1)
        query.bindLong(1, seriesId.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf("series_episodes"), DatabaseTask(this, 4, query)) as Flow<List<EpisodeEntity>>
    }

    /** One series' episodes as the provider gave them last; other series' rows stay. */
    suspend fun replaceSeries(seriesId: Int, episodes: List<EpisodeEntity>) = database.withTransaction {
        database.runStatement(clearStatement) { it.bindLong(1, seriesId.toLong()) }
        insertAdapter.insert(episodes)
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(deleteStatement) })
    }
}
