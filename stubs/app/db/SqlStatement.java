// sqlite's SupportSQLiteStatement under a lost name of the Room callables in app/data and agent/task: the statement that
// a shared statement hands out (statement.FormField's acquire) or that the database compiles (room.RoomDatabase's `d`).
// It forwards to the statement that Room compiled, with the callables' own names: bindString and bind (value first),
// bind (index, long), executeUpdate and run (executeUpdateDelete). It is also the tree's `a3.i_2`.
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public class SqlStatement extends a3.i_2 implements SupportSQLiteStatement {
    public SqlStatement(SupportSQLiteStatement statement) {
        super(statement);
    }

    public void bind(String value, int index) {
        statement.bindString(index, value);
    }

    public void bind(int index, long value) {
        statement.bindLong(index, value);
    }

    public int executeUpdate() {
        return statement.executeUpdateDelete();
    }

    public void run() {
        statement.executeUpdateDelete();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() throws java.io.IOException {
        statement.close();
    }
}
