// Lost library names: RoomSQLiteQuery's minified members (acquire; bindLong; bindString, its arguments
// as (value, index)), as the channel and guide loaders of this package call them.
package app.playlist2

import androidx.room.RoomSQLiteQuery

internal fun RoomSQLiteQuery.Companion.a(sql: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)

internal fun RoomSQLiteQuery.B(index: Int, value: Long) = bindLong(index, value)

internal fun RoomSQLiteQuery.B(index: Int, value: Int) = bindLong(index, value.toLong())

internal fun RoomSQLiteQuery.H(value: String, index: Int) = bindString(index, value)

/** A generation (an Int) bound as the loaders bind it. */
internal fun RoomSQLiteQuery.bindLong(index: Int, value: Int) = bindLong(index, value.toLong())

/** The active scope under the name that ChannelQueryFlow gives it. */
typealias ChannelConfig = Scope

/** A Room flow on a DAO's database as the DAO holds it (set before the DAO is handed out). */
internal fun <R> androidx.room.CoroutinesRoom.Companion.createFlow(
    db: androidx.room.RoomDatabase?, inTransaction: Boolean, tableNames: Array<String>, callable: java.util.concurrent.Callable<R>,
): kotlinx.coroutines.flow.Flow<R> = createFlow(db!!, inTransaction, tableNames, callable)
