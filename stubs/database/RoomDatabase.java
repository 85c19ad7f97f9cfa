// Room's RoomDatabase under a lost name of the Room callables in app/data (see room.RoomDatabase).
package database;

public abstract class RoomDatabase extends room.RoomDatabase {
}
