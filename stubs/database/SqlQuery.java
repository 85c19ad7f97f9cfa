// Room's RoomSQLiteQuery under another lost name, as the watch progress DAO's read names it, with `acquire` and bindString (value first) (see U2.w_2).
package database;

import androidx.room.RoomSQLiteQuery;

public final class SqlQuery extends U2.w_2 {
    public SqlQuery(RoomSQLiteQuery query) {
        super(query);
    }

    public static SqlQuery acquire(String sql, int argumentCount) {
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindString(String value, int index) {
        query.bindString(index, value);
    }
}
