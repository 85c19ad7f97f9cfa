// A lost library name: RoomSQLiteQuery's bindString with its arguments as (value, index), as the station seeding calls it.
package radio.api

import androidx.room.RoomSQLiteQuery

internal fun RoomSQLiteQuery.bindString(value: String, index: Int) = bindString(index, value)
