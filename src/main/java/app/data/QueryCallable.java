/*
 * Runs one prepared Room query against the holder's database and turns the cursor into a result
 * chosen by kind: a list of TitleFavoriteEntity rows, a list of first-column strings, or a single
 * int. Each call opens its own cursor through DbUtil.query and closes it in a finally block, so a
 * failed read still frees the cursor. Kinds 0 and 1 keep the query across calls and release it
 * only in finalize, while any other kind releases it right after its one read.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.res.MediaUtils;
import app.query.DbUtil;
import app.room.SqlDatabase;
import app.room.SqlQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    // 0: title favorite rows, 1: first-column strings, otherwise: a single int
    public final int kind;
    public final DatabaseHolder holder;
    public final SqlQuery query;

    public QueryCallable(DatabaseHolder holder, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public QueryCallable(DatabaseHolder holder, RoomSQLiteQuery sqlQuery, int kind) {
        this(holder, new SqlQuery(sqlQuery), kind);
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                SqlDatabase db = (SqlDatabase) holder.database;
                SqlQuery query = this.query;
                Cursor c = DbUtil.query(db, query);
                try {
                    // Column positions are looked up by name once, before the loop, and
                    // getColumnIndexOrThrow makes a missing column fail here rather than partway
                    // through the rows.
                    int idxScope = MediaUtils.getColumnIndexOrThrow(c, "scope");
                    int idxKey = MediaUtils.getColumnIndexOrThrow(c, "key");
                    int idxKind = MediaUtils.getColumnIndexOrThrow(c, "kind");
                    int idxName = MediaUtils.getColumnIndexOrThrow(c, "name");
                    int idxPosterUrl = MediaUtils.getColumnIndexOrThrow(c, "posterUrl");
                    int idxCategory = MediaUtils.getColumnIndexOrThrow(c, "category");
                    int idxAddedAt = MediaUtils.getColumnIndexOrThrow(c, "addedAt");
                    ArrayList result = new ArrayList(c.getCount());
                    while (c.moveToNext()) {
                        String scope = c.getString(idxScope);
                        String key = c.getString(idxKey);
                        // This local String shadows the int field kind only inside the loop; the
                        // switch has already used the field.
                        String kind = c.getString(idxKind);
                        String name = c.getString(idxName);
                        // posterUrl and category are the nullable columns, so an SQL NULL becomes
                        // a Java null; the other text columns are read as they stand.
                        String posterUrl = c.isNull(idxPosterUrl) ? null : c.getString(idxPosterUrl);
                        String category = c.isNull(idxCategory) ? null : c.getString(idxCategory);
                        long addedAt = c.getLong(idxAddedAt);
                        TitleFavoriteEntity item = new TitleFavoriteEntity(scope, key, kind, name, posterUrl, category, addedAt);
                        result.add(item);
                    }
                    return result;
                } finally {
                    c.close();
                }
            }
            case 1: {
                SqlDatabase db = (SqlDatabase) holder.database;
                SqlQuery query = this.query;
                Cursor c = DbUtil.query(db, query);
                try {
                    ArrayList result = new ArrayList(c.getCount());
                    while (c.moveToNext()) {
                        String row = c.getString(0);
                        result.add(row);
                    }
                    return result;
                } finally {
                    c.close();
                }
            }
            default: {
                SqlDatabase db = (SqlDatabase) holder.database;
                SqlQuery query = this.query;
                Cursor c = DbUtil.query(db, query);
                try {
                    // An empty result gives 0 instead of failing, for example a count query that
                    // returns no row.
                    return c.moveToFirst() ? c.getInt(0) : 0;
                } finally {
                    c.close();
                    // Released here because finalize only delegates to super for this kind.
                    query.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 1 never release the query in call, so it is released when the callable is
        // finalized.
        switch (kind) {
            case 0:
                query.release();
                break;
            case 1:
                query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
