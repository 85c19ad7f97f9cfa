package app.data

import androidx.room.RoomDatabase

/** Finished and running recordings. */
class RecordingDao(@JvmField val database: RoomDatabase) {
    @JvmField val adapter = InsertAdapter(database, 10)
    @JvmField val linker = UpdateStatement(database, 3)
    @JvmField val deleteStatement = MaintenanceSqlStatement(database, 3)
    @JvmField val renameStatement = MaintenanceSqlStatement(database, 4)
}
