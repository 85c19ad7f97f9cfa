// Room's RoomDatabase under its lost name, with the members that the tree's Room-generated code calls under R8's names
// (room.RoomDatabase holds them). The app's database (AppDatabase) extends it, so that Java code sees the lost name as
// Kotlin does; it extends Room's RoomDatabase through its other lost names (U2.RoomDatabase, app.room.SqlDatabase,
// storage.LocalDatabase, database.RoomDatabase, room.RoomDatabase).
package U2;

public abstract class r_2 extends RoomDatabase {
}
