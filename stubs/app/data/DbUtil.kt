// Room's withTransaction under the lost name app.data.DbUtil, as the radio catalogue's refresh jobs call it:
// the block is a compiled suspend lambda (a Function1 that takes the continuation, as LambdaInvoker is).
package app.data

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.Continuation

object DbUtil {
    @Suppress("UNCHECKED_CAST")
    suspend fun withTransaction(database: RoomDatabase, block: Function1<Continuation<Any?>, Any?>): Any? =
        database.withTransaction(block as suspend () -> Any?)
}
