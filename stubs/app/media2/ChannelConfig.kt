// Stands in for WorkManager's statement that deletes a work spec's tags (a merged class's kind 8), which
// MultiTypeHolder's copy of WorkTagDao_Impl builds.
package app.media2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ChannelConfig(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
