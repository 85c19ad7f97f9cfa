// Room's DBUtil.query under a lost name: without copying the cursor and without a cancellation signal.
package sqlite

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object QueryHelper {
    fun query(database: RoomDatabase, query: SupportSQLiteQuery) = storage.DbUtil.query(database, query)
}
