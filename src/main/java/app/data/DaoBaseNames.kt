package app.data

import agent.task.SqlStatements
import androidx.room.RoomDatabase

// The DAOs written anew under the names that the first commit's Java callables give them (Java has no alias): each
// DAO extends the name, which holds the fields the callable reads.

/** The radio DAO ([SegmentTaskHolder]) as the station queries (StationQueryCallable) name it: its database. */
abstract class StationRoomDatabase(@JvmField val database: RoomDatabase)

/** The radio DAO as TransactionRunner's country clear names it: the statement that empties radio_countries. */
abstract class StatementHost(database: RoomDatabase, @JvmField val statement: SqlStatements) : StationRoomDatabase(database)

/** The series DAO ([AesCmacKeyBuilder]) as TransactionRunner's series clear names it: its database and the statement that empties series_items. */
abstract class TableDao(@JvmField val database: RoomDatabase, @JvmField val statement: MaintenanceSqlStatement)

/** The update adapter ([ContextLinker]) as the recording's write (RecordingWriteCallable) names it: `l` updates the row. */
interface RecordingChangeAdapter {
    fun l(entity: Any): Int
}
