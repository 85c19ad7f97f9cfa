// Room's SharedSQLiteStatement under another lost name of the Room callables in app/data (see statement.FormField), with
// acquire and release under the names that WriteTransaction gives them (`obtain`, `recycle`).
package app.shared;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedStatement extends shared.PooledStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }

    public app.db.SqlStatement obtain() {
        return acquire();
    }

    public void recycle(SupportSQLiteStatement statement) {
        release(statement);
    }
}
