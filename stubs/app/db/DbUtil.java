// Room's DBUtil.query under the name MultiTypeHolder calls it by: a query on [db] with no cancellation signal that
// keeps the cursor as it comes.
// R8 merged the base of app.ui's ExpiredOn, NotReported, OnDate and Unlimited (expiry values) into it, so it is open.
package app.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public class DbUtil {
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }
}
