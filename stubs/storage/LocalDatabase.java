// Room's RoomDatabase under the lost name that TransactionRunner casts to (see room.RoomDatabase).
package storage;

public abstract class LocalDatabase extends database.RoomDatabase {
}
