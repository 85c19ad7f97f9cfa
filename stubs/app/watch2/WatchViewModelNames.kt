// The name WatchViewModel (first commit) reads the progress DAO's database by, as Room's generated DAOs name it.
package app.watch2

val app.data.AesCmac.__db: androidx.room.RoomDatabase get() = key as androidx.room.RoomDatabase
