// Stands in for WorkManager's WorkTag insertion adapter (a merged class's kind 25), as MultiTypeHolder's copy of
// WorkTagDao_Impl inserts tags through it.
package app.data

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkTag

class ContextAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<WorkTag>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkTag) {
        statement.bindString(1, entity.tag)
        statement.bindString(2, entity.workSpecId)
    }
}
