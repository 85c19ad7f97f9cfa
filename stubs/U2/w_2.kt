// The lost name of Room's RoomSQLiteQuery.
package U2

typealias w_2 = androidx.room.RoomSQLiteQuery
