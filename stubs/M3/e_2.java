// Room's SharedSQLiteStatement under its lost name: the tree's statements give their SQL as `b`; `a` acquires the
// shared statement and `i` releases it. It extends SharedSQLiteStatement through its other lost names (app.data.DaoStatement,
// app.shared.SharedStatement, shared.PooledStatement, statement.FormField).
package M3;

import androidx.room.RoomDatabase;

public abstract class e_2 extends app.data.DaoStatement {
    public e_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public a3.i_2 a() {
        return acquire();
    }

    public void i(a3.i_2 statement) {
        release(statement.statement);
    }
}
