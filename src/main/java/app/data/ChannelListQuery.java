/*
 * Reads rows from the owner's database and turns each one into a FavoriteCacheEntity built from
 * channelRef, displayName, logoUrl, addedAt and pendingOp. kind decides who releases the wrapped
 * query. For 0, call() leaves the query held and finalize gives it back. For any other value,
 * call() releases it in its finally block right after closing the cursor. Both branches map the
 * columns the same way.
 */
package app.data;

import android.database.Cursor;

import storage.LocalDatabase;
import androidx.room.RoomSQLiteQuery;
import app.res.MediaUtils;
import storage.SqlQuery;
import util.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListQuery implements Callable {
    public final int kind;
    public final ChannelWriter owner;
    public final SqlQuery query;

    public ChannelListQuery(ChannelWriter channelWriter, SqlQuery sqlQuery, int i) {
        this.kind = i;
        this.owner = channelWriter;
        this.query = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public ChannelListQuery(ChannelWriter channelWriter, RoomSQLiteQuery sqlQuery, int i) {
        this(channelWriter, new SqlQuery(sqlQuery), i);
    }

    @Override
    public void finalize() throws Throwable {
        // For any other kind call() releases the query itself, so finalize only defers to the
        // superclass.
        switch (this.kind) {
            case 0:
                // call() does not release the query for this kind, so it is released here
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor query = DbUtil.query((LocalDatabase) owner.database, this.query);
                ArrayList ret;
                try {
                    // Column positions are looked up by name once, before the loop, and each row
                    // is then read by index.
                    int refIndex = MediaUtils.getColumnIndexOrThrow(query, "channelRef");
                    int nameIndex = MediaUtils.getColumnIndexOrThrow(query, "displayName");
                    int logoIndex = MediaUtils.getColumnIndexOrThrow(query, "logoUrl");
                    int addedIndex = MediaUtils.getColumnIndexOrThrow(query, "addedAt");
                    int pendingIndex = MediaUtils.getColumnIndexOrThrow(query, "pendingOp");
                    // The list is presized to the cursor's row count. An empty result skips the
                    // loop and returns an empty list, never null.
                    ret = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String channelRef = query.getString(refIndex);
                        String displayName = query.getString(nameIndex);
                        // Only logoUrl and pendingOp are checked with isNull and become null for
                        // SQL NULL; the other three columns are read without a check.
                        String logoUrl = query.isNull(logoIndex) ? null : query.getString(logoIndex);
                        long addedAt = query.getLong(addedIndex);
                        String pendingOp = query.isNull(pendingIndex) ? null : query.getString(pendingIndex);
                        ret.add(new FavoriteCacheEntity(channelRef, displayName, logoUrl, addedAt, pendingOp));
                    }
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a row read
                    // throws.
                    query.close();
                }
                return ret;
            }
            // Uses the same mapping as kind 0; the only difference is that this branch also
            // releases the query.
            default: {
                LocalDatabase database = (LocalDatabase) owner.database;
                SqlQuery sqlQuery = this.query;
                Cursor query = DbUtil.query(database, sqlQuery);
                ArrayList ret;
                try {
                    int refIndex = MediaUtils.getColumnIndexOrThrow(query, "channelRef");
                    int nameIndex = MediaUtils.getColumnIndexOrThrow(query, "displayName");
                    int logoIndex = MediaUtils.getColumnIndexOrThrow(query, "logoUrl");
                    int addedIndex = MediaUtils.getColumnIndexOrThrow(query, "addedAt");
                    int pendingIndex = MediaUtils.getColumnIndexOrThrow(query, "pendingOp");
                    ret = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String channelRef = query.getString(refIndex);
                        String displayName = query.getString(nameIndex);
                        String logoUrl = query.isNull(logoIndex) ? null : query.getString(logoIndex);
                        long addedAt = query.getLong(addedIndex);
                        String pendingOp = query.isNull(pendingIndex) ? null : query.getString(pendingIndex);
                        ret.add(new FavoriteCacheEntity(channelRef, displayName, logoUrl, addedAt, pendingOp));
                    }
                } finally {
                    query.close();
                    // The query is released only after the cursor built from it is closed, and on
                    // the failure path as well.
                    sqlQuery.release();
                }
                return ret;
            }
        }
    }
}
