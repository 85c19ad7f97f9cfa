// Room's SharedSQLiteStatement under another lost name of the Room callables in app/data (see statement.FormField).
package app.shared;

import androidx.room.RoomDatabase;

public abstract class SharedStatement extends shared.PooledStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }
}
