// Room's SharedSQLiteStatement under its lost name: the tree's statements give their SQL as `b`; `a` acquires the
// shared statement and `i` releases it.
package M3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class e_2 extends SharedSQLiteStatement {
    public e_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public a3.i_2 a() {
        return new a3.i_2(acquire());
    }

    public void i(a3.i_2 statement) {
        release(statement.statement);
    }
}
