// Room's DBUtil.query under the name MultiTypeHolder calls it by: a query on [db] with no cancellation signal that
// keeps the cursor as it comes.
package app.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DbUtil {
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }
}
