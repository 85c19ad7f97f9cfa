// Room's RoomDatabase under a lost name of the Room callables in app/data (see room.RoomDatabase), with its transaction
// calls under the names that they give them: `begin` beginTransaction, `markSuccessful` setTransactionSuccessful, `end`
// endTransaction.
package app.room;

public abstract class SqlDatabase extends storage.LocalDatabase {
    public void begin() {
        beginTransaction();
    }

    public void markSuccessful() {
        setTransactionSuccessful();
    }

    public void end() {
        endTransaction();
    }
}
