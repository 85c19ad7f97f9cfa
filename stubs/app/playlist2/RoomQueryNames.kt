// Lost library names: RoomSQLiteQuery's minified members (acquire; bindLong; bindString, its arguments
// as (value, index)), as the channel and guide loaders of this package call them.
package app.playlist2

import androidx.room.RoomSQLiteQuery

internal fun RoomSQLiteQuery.Companion.a(sql: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)

internal fun RoomSQLiteQuery.B(index: Int, value: Long) = bindLong(index, value)

internal fun RoomSQLiteQuery.B(index: Int, value: Int) = bindLong(index, value.toLong())

internal fun RoomSQLiteQuery.H(value: String, index: Int) = bindString(index, value)
