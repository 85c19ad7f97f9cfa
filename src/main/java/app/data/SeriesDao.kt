package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Series of the Xtream catalogue. */
class SeriesDao(@JvmField val database: RoomDatabase) {
    @JvmField val clearStatement = MaintenanceSqlStatement(database, 7)

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
