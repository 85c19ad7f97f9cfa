// Points the lost names of Room's database and query at Room.
package db

typealias Database = androidx.room.RoomDatabase
typealias QueryStatement = androidx.room.RoomSQLiteQuery
typealias SqlQuery = androidx.room.RoomSQLiteQuery
