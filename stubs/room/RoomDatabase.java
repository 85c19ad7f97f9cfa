// Room's RoomDatabase under a lost name of the agent task queries; the app's database is one (AppDatabase extends
// U2.r_2, which extends U2.RoomDatabase, app.room.SqlDatabase, storage.LocalDatabase, database.RoomDatabase and this).
// It holds the members that the tree's Room-generated code calls under R8's names: `b` assertNotSuspendingTransaction,
// `c` beginTransaction, `p` setTransactionSuccessful, `k` endTransaction, `d` compileStatement.
package room;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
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

    public app.db.SqlStatement d(String sql) {
        return new app.db.SqlStatement(compileStatement(sql));
    }
}
