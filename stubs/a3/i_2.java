// sqlite's SupportSQLiteStatement under its lost name, as the tree's Room-generated code binds and runs it: `B` bindLong,
// `H` bindString (value first), `n` bindNull, `b` executeUpdateDelete; and as the task table's stale task delete calls
// them, bindString (value first), bindLong and execute. Wraps the statement that Room compiled; app.db.SqlStatement, the
// statement under another lost name, is one.
package a3;

import androidx.sqlite.db.SupportSQLiteStatement;

public class i_2 {
    public final SupportSQLiteStatement statement;

    public i_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void B(int index, long value) {
        statement.bindLong(index, value);
    }

    public void H(String value, int index) {
        statement.bindString(index, value);
    }

    public int b() {
        return statement.executeUpdateDelete();
    }

    public void n(int index) {
        statement.bindNull(index);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void execute() {
        statement.execute();
    }
}
