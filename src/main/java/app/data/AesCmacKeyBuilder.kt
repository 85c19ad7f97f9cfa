/*
 * Room DAO for the series_items table. Inserts and the wipe run as write transactions through
 * CoroutinesRoom, and observeAll is a Flow that queries again whenever series_items changes.
 */
package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Series of the Xtream catalogue. */
class AesCmacKeyBuilder(database: RoomDatabase) : TableDao(database, MaintenanceSqlStatement(database, 7)) {
    @JvmField val adapter = ContextAdapter(database, 12)

    /** The statement that empties series_items ([statement], as TransactionRunner reads it). */
    @JvmField val clearStatement = statement

    suspend fun insertAll(series: List<EpgSeries>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 10, series))
    }

    @Suppress("UNCHECKED_CAST")
    fun observeAll(): Flow<List<EpgSeries>> = CoroutinesRoom.createFlow(database, false, arrayOf("series_items"),
        DatabaseTask(this, 11, RoomSQLiteQuery.acquire("SELECT * FROM series_items", 0))) as Flow<List<EpgSeries>>

    suspend fun deleteAll() {
        // Uses the statement handed to the base class (maintenance kind 7). It is the same object
        // that TransactionRunner reads as the series clear.
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
