// Room's SharedSQLiteStatement under another lost name of the Room callables in app/data (see statement.FormField).
package app.data;

import androidx.room.RoomDatabase;

public abstract class DaoStatement extends app.shared.SharedStatement {
    public DaoStatement(RoomDatabase database) {
        super(database);
    }
}
