// A lost library name: Room's RoomSQLiteQuery, as the radio directory's seeding acquires its queries.
package app.data

typealias SqlQuery = androidx.room.RoomSQLiteQuery
