package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Guide programmes read from XMLTV. */
class ProgrammeDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = InsertAdapter(database, 2)
    @JvmField val clearStatement = SqlStatements(database, 12)

    suspend fun insertAll(programmes: List<EpgProgrammeEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 2, programmes))
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { database.runStatement(clearStatement) })
    }
}
