// Room's RoomSQLiteQuery under another lost name, as the agent task queries name it (see U2.w_2).
package room;

import androidx.room.RoomSQLiteQuery;

public final class SqlQuery extends U2.w_2 {
    public SqlQuery(RoomSQLiteQuery query) {
        super(query);
    }
}
