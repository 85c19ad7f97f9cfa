// A lost library name: Room's RoomSQLiteQuery, as the download task acquires its query.
package app.db

typealias SqlQuery = androidx.room.RoomSQLiteQuery
