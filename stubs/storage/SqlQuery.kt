// A lost library name: Room's RoomSQLiteQuery, as the playlist store acquires its query.
package storage

typealias SqlQuery = androidx.room.RoomSQLiteQuery
