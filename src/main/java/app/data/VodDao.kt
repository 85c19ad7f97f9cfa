package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Movies of the Xtream catalogue. AppDatabase_Impl sets every member before handing the DAO out. */
class VodDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: InsertAdapter
    lateinit var clearStatement: MaintenanceSqlStatement

    suspend fun insertAll(items: List<VodEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 14, items))
    }

    @Suppress("UNCHECKED_CAST")
    fun observeAll(): Flow<List<VodEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("vod_items"),
        DatabaseTask(this, 15, RoomSQLiteQuery.acquire("SELECT * FROM vod_items", 0))) as Flow<List<VodEntity>>

    /** The category of the movie with [streamId]; null when it has none or isn't stored. */
    suspend fun categoryOf(streamId: Int): String? = CoroutinesRoom.execute(database, false, Callable {
        database.query("SELECT categoryName FROM vod_items WHERE streamId = ?", arrayOf(streamId)).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }
    })

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
