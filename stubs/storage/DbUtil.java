// Stands in for Room's DBUtil under a lost name: query(database, query) is DBUtil.query without copying the cursor
// and without a cancellation signal, as the Room-generated query callables call it; the four-argument form is
// DBUtil.query itself, for Kotlin callers (ComposeHelpers), which Room's file facade is hidden from.
package storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public class DbUtil {
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, android.os.CancellationSignal signal) {
        return DBUtil.query(database, query, maybeCopy, signal);
    }
}
