// Room's RoomSQLiteQuery under its lost name. RoomSQLiteQuery is final, so this is a query that wraps the one it
// acquires (or one handed in) and forwards to it, with the members that the tree calls under R8's names: `a` acquire,
// `B` bindLong, `H` bindString (value first), `n` bindNull, `b` release (also `release`). The callables that take it,
// or one of its other lost names (its subclasses), also take Room's own query and wrap it; those that take Room's own
// take this one's (`query`).
package U2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class w_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public w_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static w_2 a(String sql, int argumentCount) {
        return new w_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void B(int index, long value) {
        query.bindLong(index, value);
    }

    public void B(int index, int value) {
        query.bindLong(index, value);
    }

    public void H(String value, int index) {
        query.bindString(index, value);
    }

    public void n(int index) {
        query.bindNull(index);
    }

    public void b() {
        query.release();
    }

    public void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
