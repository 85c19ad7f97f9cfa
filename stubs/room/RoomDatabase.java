// Room's RoomDatabase under a lost name of the agent task queries; the app's database is one (AppDatabase extends
// U2.r_2, which extends database.RoomDatabase, storage.LocalDatabase and this).
package room;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
}
