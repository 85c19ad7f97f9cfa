// Room's RoomDatabase under its lost name, with the members that the tree's Room-generated code calls under R8's names:
// `b` assertNotSuspendingTransaction, `c` beginTransaction, `p` setTransactionSuccessful, `k` endTransaction, `d`
// compileStatement. The app's database (AppDatabase) extends it, so that Java code sees the lost name as Kotlin does; it
// extends Room's RoomDatabase through its other lost names (storage.LocalDatabase, database.RoomDatabase, room.RoomDatabase).
package U2;

public abstract class r_2 extends storage.LocalDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void p() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }

    public a3.i_2 d(String sql) {
        return new a3.i_2(compileStatement(sql));
    }
}
