/*
 * Runs a query against the owner's primary database and maps the columns id, channelId, title,
 * description, startAtEpochMs and stopAtEpochMs into EpgProgrammeEntity objects. kind decides the
 * shape of the result. Kinds 0 and 1 read at most the first row and return one entity or null,
 * while 2 and any other value return a list with one entity per row. Every branch closes its
 * cursor and then releases the query in a finally block, so the query is released at the end of
 * every call. The query can be passed in as a SqlQuery, a U2.w_2 or a RoomSQLiteQuery; the last
 * two are wrapped in a new SqlQuery.
 */
package app.data;

import storage.LocalDatabase;
import androidx.room.RoomSQLiteQuery;
import storage.SqlQuery;

import app.res.MediaUtils;
import util.DbUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProgramQuery implements Callable {
    /**
     * Kinds 0 and 1 yield a single entity or null; every other value, negative ones included,
     * yields a list.
     */
    public final int kind;
    /**
     * Supplies the database through its primary field.
     */
    public final ElementWrapper owner;
    public final SqlQuery query;

    public ProgramQuery(ElementWrapper elementWrapper, SqlQuery sqlQuery, int i) {
        this.kind = i;
        this.owner = elementWrapper;
        this.query = sqlQuery;
    }

    // The now/next loader hands the query under another lost name (U2.w_2), the other loaders under Room's own: the
    // query that it wraps goes in under this one.
    public ProgramQuery(ElementWrapper elementWrapper, U2.w_2 sqlQuery, int i) {
        // Only the query field of the passed object is kept; the object itself is not stored.
        this(elementWrapper, new SqlQuery(sqlQuery.query), i);
    }

    /**
     * Wraps Room's query so that call() only deals with SqlQuery.
     */
    public ProgramQuery(ElementWrapper elementWrapper, RoomSQLiteQuery sqlQuery, int i) {
        this(elementWrapper, new SqlQuery(sqlQuery), i);
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The owner's primary field is cast to LocalDatabase, so an owner holding any
                // other type there fails here with ClassCastException.
                LocalDatabase database = (LocalDatabase) owner.primary;
                SqlQuery sqlQuery = this.query;
                Cursor query = DbUtil.query(database, sqlQuery);
                Object ret;
                try {
                    // Column positions are looked up by name before moveToFirst, so they are
                    // fetched even when the result is empty.
                    int idIndex = MediaUtils.getColumnIndexOrThrow(query, "id");
                    int channelIndex = MediaUtils.getColumnIndexOrThrow(query, "channelId");
                    int titleIndex = MediaUtils.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = MediaUtils.getColumnIndexOrThrow(query, "description");
                    int startIndex = MediaUtils.getColumnIndexOrThrow(query, "startAtEpochMs");
                    int stopIndex = MediaUtils.getColumnIndexOrThrow(query, "stopAtEpochMs");
                    // Only the first row is read and any further rows are ignored. With no rows,
                    // ret stays null and call() returns null.
                    boolean moveToFirst = query.moveToFirst();
                    // Starts as null and is set only when the description column holds a value, so
                    // SQL NULL maps to a null description.
                    String description = null;
                    ret = null;
                    if (moveToFirst) {
                        long id = query.getLong(idIndex);
                        String channelId = query.getString(channelIndex);
                        String title = query.getString(titleIndex);
                        if (!query.isNull(descriptionIndex)) {
                            description = query.getString(descriptionIndex);
                        }
                        long startAt = query.getLong(startIndex);
                        long stopAt = query.getLong(stopIndex);
                        ret = new EpgProgrammeEntity(id, channelId, title, description, startAt, stopAt);
                    }
                } finally {
                    // The cursor is closed first, then the query it came from is released; both
                    // steps run whether or not reading succeeded.
                    query.close();
                    sqlQuery.release();
                }
                return ret;
            }
            // Identical to kind 0: the same query handling, the same columns and the same
            // single-row result.
            case 1: {
                LocalDatabase database = (LocalDatabase) owner.primary;
                SqlQuery sqlQuery = this.query;
                Cursor query = DbUtil.query(database, sqlQuery);
                Object ret;
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(query, "id");
                    int channelIndex = MediaUtils.getColumnIndexOrThrow(query, "channelId");
                    int titleIndex = MediaUtils.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = MediaUtils.getColumnIndexOrThrow(query, "description");
                    int startIndex = MediaUtils.getColumnIndexOrThrow(query, "startAtEpochMs");
                    int stopIndex = MediaUtils.getColumnIndexOrThrow(query, "stopAtEpochMs");
                    // moveToFirst returns false on an empty cursor, which leaves ret null.
                    boolean moveToFirst = query.moveToFirst();
                    String description = null;
                    ret = null;
                    if (moveToFirst) {
                        long id = query.getLong(idIndex);
                        String channelId = query.getString(channelIndex);
                        String title = query.getString(titleIndex);
                        if (!query.isNull(descriptionIndex)) {
                            description = query.getString(descriptionIndex);
                        }
                        long startAt = query.getLong(startIndex);
                        long stopAt = query.getLong(stopIndex);
                        ret = new EpgProgrammeEntity(id, channelId, title, description, startAt, stopAt);
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return ret;
            }
            case 2: {
                LocalDatabase database = (LocalDatabase) owner.primary;
                SqlQuery sqlQuery = this.query;
                Cursor query = DbUtil.query(database, sqlQuery);
                ArrayList ret;
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(query, "id");
                    int channelIndex = MediaUtils.getColumnIndexOrThrow(query, "channelId");
                    int titleIndex = MediaUtils.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = MediaUtils.getColumnIndexOrThrow(query, "description");
                    int startIndex = MediaUtils.getColumnIndexOrThrow(query, "startAtEpochMs");
                    int stopIndex = MediaUtils.getColumnIndexOrThrow(query, "stopAtEpochMs");
                    // Presized to getCount(). An empty result returns an empty list rather than
                    // null, unlike kinds 0 and 1.
                    ret = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(idIndex);
                        String channelId = query.getString(channelIndex);
                        String title = query.getString(titleIndex);
                        // Only description is null-checked; the other columns are read directly.
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        long startAt = query.getLong(startIndex);
                        long stopAt = query.getLong(stopIndex);
                        ret.add(new EpgProgrammeEntity(id, channelId, title, description, startAt, stopAt));
                    }
                } finally {
                    query.close();
                    sqlQuery.release();
                }
                return ret;
            }
            // Catches every kind other than 0, 1 and 2, using the same list mapping as kind 2.
            default: {
                LocalDatabase database = (LocalDatabase) owner.primary;
                SqlQuery sqlQuery = this.query;
                Cursor query = DbUtil.query(database, sqlQuery);
                ArrayList ret;
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(query, "id");
                    int channelIndex = MediaUtils.getColumnIndexOrThrow(query, "channelId");
                    int titleIndex = MediaUtils.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = MediaUtils.getColumnIndexOrThrow(query, "description");
                    int startIndex = MediaUtils.getColumnIndexOrThrow(query, "startAtEpochMs");
                    int stopIndex = MediaUtils.getColumnIndexOrThrow(query, "stopAtEpochMs");
                    ret = new ArrayList<>(query.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0 and no row is skipped.
                    while (query.moveToNext()) {
                        long id = query.getLong(idIndex);
                        String channelId = query.getString(channelIndex);
                        String title = query.getString(titleIndex);
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        long startAt = query.getLong(startIndex);
                        long stopAt = query.getLong(stopIndex);
                        ret.add(new EpgProgrammeEntity(id, channelId, title, description, startAt, stopAt));
                    }
                } finally {
                    // The list is returned only after both cleanups in finally have run.
                    query.close();
                    sqlQuery.release();
                }
                return ret;
            }
        }
    }
}
