// Room's SharedSQLiteStatement under a lost name of the Room callables in app/data; the tree's statements are one
// (M3.e_2 extends app.data.DaoStatement, app.shared.SharedStatement, shared.PooledStatement and this). The statement
// that it hands out is the callables' app.db.SqlStatement around the one that Room keeps; `compileStatement` and
// `releaseStatement` are acquire and release under the names that ScalarIntCallable gives them.
package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.SqlStatement;

public abstract class FormField extends SharedSQLiteStatement {
    /** The database and query under the names that Room's statement lazy (ActionDispatcher kind 28) reads. */
    private final RoomDatabase roomDatabase;

    public FormField(RoomDatabase database) {
        super(database);
        this.roomDatabase = database;
    }

    public RoomDatabase getDatabase() {
        return roomDatabase;
    }

    public String text() {
        return createQuery();
    }

    @Override
    public SqlStatement acquire() {
        return new SqlStatement(super.acquire());
    }

    @Override
    public void release(SupportSQLiteStatement statement) {
        super.release(statement instanceof SqlStatement ? ((SqlStatement) statement).statement : statement);
    }

    public SqlStatement compileStatement() {
        return acquire();
    }

    public void releaseStatement(SupportSQLiteStatement statement) {
        release(statement);
    }
}
