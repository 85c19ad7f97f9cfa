// Room's SharedSQLiteStatement under another lost name of the Room callables in app/data (see statement.FormField).
package shared;

import androidx.room.RoomDatabase;

public abstract class PooledStatement extends statement.FormField {
    public PooledStatement(RoomDatabase database) {
        super(database);
    }
}
