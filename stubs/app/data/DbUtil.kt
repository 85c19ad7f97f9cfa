// Room's withTransaction under the lost name app.data.DbUtil, as the radio catalogue's refresh jobs call it:
// the block is a compiled suspend lambda (a Function1 that takes the continuation, as LambdaInvoker is); and
// DBUtil.query without cursor copy or cancellation signal, as the favourite cache's query callable calls it.
package app.data

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.coroutines.Continuation

object DbUtil {
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = roomQuery(database, query, false, null)

    @Suppress("UNCHECKED_CAST")
    suspend fun withTransaction(database: RoomDatabase, block: Function1<Continuation<Any?>, Any?>): Any? =
        database.withTransaction(block as suspend () -> Any?)
}
