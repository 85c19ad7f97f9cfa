/*
 * Runs a prepared Room query on the repository's database and turns the cursor into either a list
 * of ChannelEntity rows or one nullable Long, depending on the variant fixed at construction. Both
 * paths close the cursor in a finally block. They differ in who releases the query: the
 * single-value path releases it right after its one run, and the list path leaves that to
 * finalize.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelRowsCallable implements Callable {
    // 0 reads all channel rows, anything else reads a single nullable long.
    public final int variant;
    public final ChannelRepository2 repository;
    /**
     * Kept for the object's whole life, because the list variant runs this same query on each
     * call() and never releases it there.
     */
    public final U2.RoomSQLiteQuery query;

    public ChannelRowsCallable(ChannelRepository2 channelRepository2, U2.RoomSQLiteQuery sqlQuery, int variant) {
        this.variant = variant;
        this.repository = channelRepository2;
        this.query = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public ChannelRowsCallable(ChannelRepository2 channelRepository2, RoomSQLiteQuery sqlQuery, int variant) {
        this(channelRepository2, new U2.RoomSQLiteQuery(sqlQuery), variant);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0: {
                Cursor cursor = a.a_2.M((U2.RoomDatabase) this.repository.database, this.query);
                try {
                    int channelRefIndex = Z4.a_2.D(cursor, "channelRef");
                    int contentTypeIndex = Z4.a_2.D(cursor, "contentType");
                    int displayNameIndex = Z4.a_2.D(cursor, "displayName");
                    int logoUrlIndex = Z4.a_2.D(cursor, "logoUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int descriptionIndex = Z4.a_2.D(cursor, "description");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int cachedAtIndex = Z4.a_2.D(cursor, "cachedAt");
                    // The list is presized from getCount so the rows fit without regrowth; an
                    // empty result yields an empty list, never null.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // channelRef, contentType and displayName are read with no null check,
                        // logoUrl, category, description and posterUrl turn SQL NULL into Java
                        // null, and cachedAt is read as a primitive long.
                        rows.add(new ChannelEntity(cursor.getString(channelRefIndex), cursor.getString(contentTypeIndex), cursor.getString(displayNameIndex), cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex), cursor.getLong(cachedAtIndex)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            default: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.database;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    // There are three outcomes: no row gives null, a first column holding NULL
                    // also gives null, and otherwise the boxed long comes back; for example, a
                    // single row holding 42 returns Long 42. The caller cannot tell an empty
                    // result from a NULL value.
                    return cursor.moveToFirst() ? (cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0))) : null;
                } finally {
                    cursor.close();
                    // The query is released after the cursor closes; this path gives its query up
                    // after one run, which is why finalize skips the release for it.
                    sqlQuery.release();
                }
            }
        }
    }

    // Variant 0 keeps its query alive for repeated runs and releases it only when collected.
    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 0:
                this.query.release();
                return;
            default:
                // Every non-zero variant already released its query at the end of call(), so only
                // the inherited finalizer runs.
                super.finalize();
                return;
        }
    }
}
