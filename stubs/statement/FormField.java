// Room's SharedSQLiteStatement under a lost name of the Room callables in app/data; the tree's statements are one
// (M3.e_2 extends app.data.DaoStatement, app.shared.SharedStatement, shared.PooledStatement and this).
package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class FormField extends SharedSQLiteStatement {
    public FormField(RoomDatabase database) {
        super(database);
    }
}
