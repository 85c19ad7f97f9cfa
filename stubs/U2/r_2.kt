// The lost name of Room's RoomDatabase.
package U2

typealias r_2 = androidx.room.RoomDatabase
