// Room's RoomSQLiteQuery under another lost name, as the download and catalogue row callables name it (see U2.w_2).
package U2;

public final class RoomSQLiteQuery extends w_2 {
    public RoomSQLiteQuery(androidx.room.RoomSQLiteQuery query) {
        super(query);
    }
}
