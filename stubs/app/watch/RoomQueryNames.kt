// Lost library name: RoomSQLiteQuery's minified bindString (its arguments as (value, index)), as the watch
// repository calls it.
package app.watch

import androidx.room.RoomSQLiteQuery

internal fun RoomSQLiteQuery.H(value: String, index: Int) = bindString(index, value)
