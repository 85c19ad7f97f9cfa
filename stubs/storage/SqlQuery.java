// Room's RoomSQLiteQuery under another lost name, as the guide programmes' and favourite cache's callables and the playlist store name it, with `acquire` (see U2.w_2).
package storage;

import androidx.room.RoomSQLiteQuery;

public final class SqlQuery extends U2.w_2 {
    public SqlQuery(RoomSQLiteQuery query) {
        super(query);
    }

    public static SqlQuery acquire(String sql, int argumentCount) {
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
