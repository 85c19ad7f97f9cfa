/*
 * Turns rows of playlist_sources into PlaylistSourceEntity objects for PlaylistSourceDao, using
 * one Callable whose variant decides the shape of the result. Variants 0 and the default branch
 * return an ArrayList of every row, while 1, 2 and 3 return the first row or null. The DAO builds
 * each instance with its query already bound and picks the variant by caller: 0 for observeAll, 1
 * for observeActive, 2 for getActive, 3 for getById and 4 for getAll. Every branch opens a cursor
 * through a.a_2.M, resolves column positions by name, reads rows and closes the cursor in a
 * finally; only 2, 3 and the default also call the query's b() there.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The DAO builds a fresh instance for each call, and the query field is final, so an instance
 * always reads with the bindings it got at construction.
 */
public final class PlaylistSourceQueryCall implements Callable {
    /**
     * Only 0 to 3 have their own branch; 4 and any other value reach default and get the list path
     * with query release.
     */
    public final int variant;
    public final PlaylistSourceDao dao;
    /**
     * Arrives from the DAO with its arguments already bound, e.g. the id for variant 3.
     */
    public final U2.w_2 statement;

    public PlaylistSourceQueryCall(PlaylistSourceDao playlistSourceDao, U2.w_2 sqlQuery, int i) {
        this.variant = i;
        this.dao = playlistSourceDao;
        this.statement = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public PlaylistSourceQueryCall(PlaylistSourceDao playlistSourceDao, RoomSQLiteQuery sqlQuery, int i) {
        // The variant is not checked here, so a value above 4 is accepted and later takes the
        // default branch.
        this(playlistSourceDao, new U2.w_2(sqlQuery), i);
    }

    // Variants 0 and 1 may run more than once, so their query is released here instead of after each run
    @Override
    public void finalize() throws Throwable {
        // Variants 2 and above skip the query's b() here because call() already runs it in its own
        // finally; only that default path reaches super.finalize, which 0 and 1 never call.
        switch (this.variant) {
            case 0:
                this.statement.b();
                break;
            case 1:
                this.statement.b();
                break;
            default:
                super.finalize();
                break;
        }
    }

    /**
     * Every branch reads the same eighteen columns and passes them in the same constructor order;
     * the branches differ only in list versus single row and in whether the query is released
     * afterwards.
     */
    @Override
    public final Object call() {
        switch (this.variant) {
            // observeAll's reader: the finally leaves the query alone, since createFlow may call
            // this again with the same query.
            case 0: {
                U2.r_2 roomDatabase = this.dao.__db;
                U2.w_2 sqlQuery = this.statement;
                // The cursor is opened before the try, so if opening throws there is nothing to
                // close and the exception goes straight to the caller.
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    // Lookups are by name, so the column order of SELECT * does not matter, but
                    // each name here has to be a column of playlist_sources.
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int nameIndex = Z4.a_2.D(cursor, "name");
                    int typeIndex = Z4.a_2.D(cursor, "type");
                    int urlIndex = Z4.a_2.D(cursor, "url");
                    int xtreamServerIndex = Z4.a_2.D(cursor, "xtreamServer");
                    int xtreamUsernameIndex = Z4.a_2.D(cursor, "xtreamUsername");
                    int xtreamPasswordIndex = Z4.a_2.D(cursor, "xtreamPassword");
                    int epgUrlIndex = Z4.a_2.D(cursor, "epgUrl");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int lastRefreshedAtIndex = Z4.a_2.D(cursor, "lastRefreshedAt");
                    int lastErrorIndex = Z4.a_2.D(cursor, "lastError");
                    int channelCountIndex = Z4.a_2.D(cursor, "channelCount");
                    int activeGenerationIndex = Z4.a_2.D(cursor, "activeGeneration");
                    int importStateIndex = Z4.a_2.D(cursor, "importState");
                    int importRowsIndex = Z4.a_2.D(cursor, "importRows");
                    int importGenerationIndex = Z4.a_2.D(cursor, "importGeneration");
                    int isActiveIndex = Z4.a_2.D(cursor, "isActive");
                    int originIndex = Z4.a_2.D(cursor, "origin");
                    // Sized from the row count up front; an empty result still returns an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop ends after the last.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String type = cursor.getString(typeIndex);
                        // Only url, the three xtream fields, epgUrl, lastRefreshedAt and lastError
                        // are checked with isNull; name, type, importState and origin are read
                        // straight, so the entity gets whatever getString gives for them.
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String xtreamServer = cursor.isNull(xtreamServerIndex) ? null : cursor.getString(xtreamServerIndex);
                        String xtreamUsername = cursor.isNull(xtreamUsernameIndex) ? null : cursor.getString(xtreamUsernameIndex);
                        String xtreamPassword = cursor.isNull(xtreamPasswordIndex) ? null : cursor.getString(xtreamPasswordIndex);
                        String epgUrl = cursor.isNull(epgUrlIndex) ? null : cursor.getString(epgUrlIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        // isActive becomes true for any non-zero int, so 1 and 2 both map to true
                        // and 0 to false; lastRefreshedAt is boxed into a Long so a SQL NULL can
                        // stay null.
                        arrayList.add(new PlaylistSourceEntity(id, name, type, url, xtreamServer, xtreamUsername, xtreamPassword, epgUrl, createdAt, cursor.isNull(lastRefreshedAtIndex) ? null : Long.valueOf(cursor.getLong(lastRefreshedAtIndex)), cursor.isNull(lastErrorIndex) ? null : cursor.getString(lastErrorIndex), cursor.getInt(channelCountIndex), cursor.getInt(activeGenerationIndex), cursor.getString(importStateIndex), cursor.getInt(importRowsIndex), cursor.getInt(importGenerationIndex), cursor.getInt(isActiveIndex) != 0, cursor.getString(originIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally also covers an exception thrown while building an entity
                    // partway through, so a half-read cursor is not left open.
                    cursor.close();
                }
            }
            // observeActive's reader: only the first row is read, and as in variant 0 the query
            // stays unreleased so the Flow can run it again.
            case 1: {
                U2.r_2 roomDatabase = this.dao.__db;
                U2.w_2 sqlQuery = this.statement;
                // The cursor is opened outside the try here too, so a failure to open leaves
                // nothing for the finally to close.
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int nameIndex = Z4.a_2.D(cursor, "name");
                    int typeIndex = Z4.a_2.D(cursor, "type");
                    int urlIndex = Z4.a_2.D(cursor, "url");
                    int xtreamServerIndex = Z4.a_2.D(cursor, "xtreamServer");
                    int xtreamUsernameIndex = Z4.a_2.D(cursor, "xtreamUsername");
                    int xtreamPasswordIndex = Z4.a_2.D(cursor, "xtreamPassword");
                    int epgUrlIndex = Z4.a_2.D(cursor, "epgUrl");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int lastRefreshedAtIndex = Z4.a_2.D(cursor, "lastRefreshedAt");
                    int lastErrorIndex = Z4.a_2.D(cursor, "lastError");
                    int channelCountIndex = Z4.a_2.D(cursor, "channelCount");
                    int activeGenerationIndex = Z4.a_2.D(cursor, "activeGeneration");
                    int importStateIndex = Z4.a_2.D(cursor, "importState");
                    int importRowsIndex = Z4.a_2.D(cursor, "importRows");
                    int importGenerationIndex = Z4.a_2.D(cursor, "importGeneration");
                    int isActiveIndex = Z4.a_2.D(cursor, "isActive");
                    int originIndex = Z4.a_2.D(cursor, "origin");
                    // Stays null when the cursor has no rows, which is how observeActive reports
                    // that no source is active.
                    PlaylistSourceEntity playlistSourceEntity = null;
                    // moveToFirst returns false on an empty result and skips the build; any rows
                    // past the first are never read, though the SQL's LIMIT 1 already caps them.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String type = cursor.getString(typeIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String xtreamServer = cursor.isNull(xtreamServerIndex) ? null : cursor.getString(xtreamServerIndex);
                        String xtreamUsername = cursor.isNull(xtreamUsernameIndex) ? null : cursor.getString(xtreamUsernameIndex);
                        String xtreamPassword = cursor.isNull(xtreamPasswordIndex) ? null : cursor.getString(xtreamPasswordIndex);
                        String epgUrl = cursor.isNull(epgUrlIndex) ? null : cursor.getString(epgUrlIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        // A missing refresh time stays null rather than turning into 0.
                        Long lastRefreshedAt = cursor.isNull(lastRefreshedAtIndex) ? null : Long.valueOf(cursor.getLong(lastRefreshedAtIndex));
                        // Filled by a separate if instead of the ternary used in the list
                        // branches; the result is the same, null for SQL NULL.
                        String lastError = null;
                        if (!cursor.isNull(lastErrorIndex)) {
                            lastError = cursor.getString(lastErrorIndex);
                        }
                        playlistSourceEntity = new PlaylistSourceEntity(id, name, type, url, xtreamServer, xtreamUsername, xtreamPassword, epgUrl, createdAt, lastRefreshedAt, lastError, cursor.getInt(channelCountIndex), cursor.getInt(activeGenerationIndex), cursor.getString(importStateIndex), cursor.getInt(importRowsIndex), cursor.getInt(importGenerationIndex), cursor.getInt(isActiveIndex) != 0, cursor.getString(originIndex));
                    }
                    return playlistSourceEntity;
                } finally {
                    cursor.close();
                }
            }
            // getActive's one-shot read: same row handling as variant 1, but the query is released
            // once the cursor is closed, because CoroutinesRoom.execute runs this instance once.
            case 2: {
                U2.r_2 roomDatabase = this.dao.__db;
                U2.w_2 sqlQuery = this.statement;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int nameIndex = Z4.a_2.D(cursor, "name");
                    int typeIndex = Z4.a_2.D(cursor, "type");
                    int urlIndex = Z4.a_2.D(cursor, "url");
                    int xtreamServerIndex = Z4.a_2.D(cursor, "xtreamServer");
                    int xtreamUsernameIndex = Z4.a_2.D(cursor, "xtreamUsername");
                    int xtreamPasswordIndex = Z4.a_2.D(cursor, "xtreamPassword");
                    int epgUrlIndex = Z4.a_2.D(cursor, "epgUrl");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int lastRefreshedAtIndex = Z4.a_2.D(cursor, "lastRefreshedAt");
                    int lastErrorIndex = Z4.a_2.D(cursor, "lastError");
                    int channelCountIndex = Z4.a_2.D(cursor, "channelCount");
                    int activeGenerationIndex = Z4.a_2.D(cursor, "activeGeneration");
                    int importStateIndex = Z4.a_2.D(cursor, "importState");
                    int importRowsIndex = Z4.a_2.D(cursor, "importRows");
                    int importGenerationIndex = Z4.a_2.D(cursor, "importGeneration");
                    int isActiveIndex = Z4.a_2.D(cursor, "isActive");
                    int originIndex = Z4.a_2.D(cursor, "origin");
                    PlaylistSourceEntity playlistSourceEntity = null;
                    // With two rows flagged active, LIMIT 1 and this single moveToFirst both keep
                    // just one of them; which one is left to the database, since the SQL has no
                    // ORDER BY.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String type = cursor.getString(typeIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String xtreamServer = cursor.isNull(xtreamServerIndex) ? null : cursor.getString(xtreamServerIndex);
                        String xtreamUsername = cursor.isNull(xtreamUsernameIndex) ? null : cursor.getString(xtreamUsernameIndex);
                        String xtreamPassword = cursor.isNull(xtreamPasswordIndex) ? null : cursor.getString(xtreamPasswordIndex);
                        String epgUrl = cursor.isNull(epgUrlIndex) ? null : cursor.getString(epgUrlIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        Long lastRefreshedAt = cursor.isNull(lastRefreshedAtIndex) ? null : Long.valueOf(cursor.getLong(lastRefreshedAtIndex));
                        String lastError = null;
                        if (!cursor.isNull(lastErrorIndex)) {
                            lastError = cursor.getString(lastErrorIndex);
                        }
                        playlistSourceEntity = new PlaylistSourceEntity(id, name, type, url, xtreamServer, xtreamUsername, xtreamPassword, epgUrl, createdAt, lastRefreshedAt, lastError, cursor.getInt(channelCountIndex), cursor.getInt(activeGenerationIndex), cursor.getString(importStateIndex), cursor.getInt(importRowsIndex), cursor.getInt(importGenerationIndex), cursor.getInt(isActiveIndex) != 0, cursor.getString(originIndex));
                    }
                    return playlistSourceEntity;
                } finally {
                    cursor.close();
                    // Runs after cursor.close() in the same finally, so the query is released
                    // whether the read succeeded or threw.
                    sqlQuery.b();
                }
            }
            // getById's read: the DAO bound the id before this object was built; an unknown id
            // gives null, and otherwise only the first matching row is turned into an entity.
            case 3: {
                U2.r_2 roomDatabase = this.dao.__db;
                U2.w_2 sqlQuery = this.statement;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int nameIndex = Z4.a_2.D(cursor, "name");
                    int typeIndex = Z4.a_2.D(cursor, "type");
                    int urlIndex = Z4.a_2.D(cursor, "url");
                    int xtreamServerIndex = Z4.a_2.D(cursor, "xtreamServer");
                    int xtreamUsernameIndex = Z4.a_2.D(cursor, "xtreamUsername");
                    int xtreamPasswordIndex = Z4.a_2.D(cursor, "xtreamPassword");
                    int epgUrlIndex = Z4.a_2.D(cursor, "epgUrl");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int lastRefreshedAtIndex = Z4.a_2.D(cursor, "lastRefreshedAt");
                    int lastErrorIndex = Z4.a_2.D(cursor, "lastError");
                    int channelCountIndex = Z4.a_2.D(cursor, "channelCount");
                    int activeGenerationIndex = Z4.a_2.D(cursor, "activeGeneration");
                    int importStateIndex = Z4.a_2.D(cursor, "importState");
                    int importRowsIndex = Z4.a_2.D(cursor, "importRows");
                    int importGenerationIndex = Z4.a_2.D(cursor, "importGeneration");
                    int isActiveIndex = Z4.a_2.D(cursor, "isActive");
                    int originIndex = Z4.a_2.D(cursor, "origin");
                    PlaylistSourceEntity playlistSourceEntity = null;
                    // This SQL has no LIMIT, so moveToFirst alone decides that just one row
                    // becomes an entity.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String type = cursor.getString(typeIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String xtreamServer = cursor.isNull(xtreamServerIndex) ? null : cursor.getString(xtreamServerIndex);
                        String xtreamUsername = cursor.isNull(xtreamUsernameIndex) ? null : cursor.getString(xtreamUsernameIndex);
                        String xtreamPassword = cursor.isNull(xtreamPasswordIndex) ? null : cursor.getString(xtreamPasswordIndex);
                        String epgUrl = cursor.isNull(epgUrlIndex) ? null : cursor.getString(epgUrlIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        Long lastRefreshedAt = cursor.isNull(lastRefreshedAtIndex) ? null : Long.valueOf(cursor.getLong(lastRefreshedAtIndex));
                        String lastError = null;
                        if (!cursor.isNull(lastErrorIndex)) {
                            lastError = cursor.getString(lastErrorIndex);
                        }
                        playlistSourceEntity = new PlaylistSourceEntity(id, name, type, url, xtreamServer, xtreamUsername, xtreamPassword, epgUrl, createdAt, lastRefreshedAt, lastError, cursor.getInt(channelCountIndex), cursor.getInt(activeGenerationIndex), cursor.getString(importStateIndex), cursor.getInt(importRowsIndex), cursor.getInt(importGenerationIndex), cursor.getInt(isActiveIndex) != 0, cursor.getString(originIndex));
                    }
                    return playlistSourceEntity;
                } finally {
                    cursor.close();
                    // Released last, after the cursor, as in variant 2.
                    sqlQuery.b();
                }
            }
            // getAll (variant 4) and any variant not matched above: variant 0's list path plus
            // query release, because the DAO's getAll runs it only once.
            default: {
                U2.r_2 roomDatabase = this.dao.__db;
                U2.w_2 sqlQuery = this.statement;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int nameIndex = Z4.a_2.D(cursor, "name");
                    int typeIndex = Z4.a_2.D(cursor, "type");
                    int urlIndex = Z4.a_2.D(cursor, "url");
                    int xtreamServerIndex = Z4.a_2.D(cursor, "xtreamServer");
                    int xtreamUsernameIndex = Z4.a_2.D(cursor, "xtreamUsername");
                    int xtreamPasswordIndex = Z4.a_2.D(cursor, "xtreamPassword");
                    int epgUrlIndex = Z4.a_2.D(cursor, "epgUrl");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int lastRefreshedAtIndex = Z4.a_2.D(cursor, "lastRefreshedAt");
                    int lastErrorIndex = Z4.a_2.D(cursor, "lastError");
                    int channelCountIndex = Z4.a_2.D(cursor, "channelCount");
                    int activeGenerationIndex = Z4.a_2.D(cursor, "activeGeneration");
                    int importStateIndex = Z4.a_2.D(cursor, "importState");
                    int importRowsIndex = Z4.a_2.D(cursor, "importRows");
                    int importGenerationIndex = Z4.a_2.D(cursor, "importGeneration");
                    int isActiveIndex = Z4.a_2.D(cursor, "isActive");
                    int originIndex = Z4.a_2.D(cursor, "origin");
                    // An empty table yields an empty ArrayList; rows are appended in the SQL's
                    // createdAt-then-id order, so that order is kept.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        String type = cursor.getString(typeIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String xtreamServer = cursor.isNull(xtreamServerIndex) ? null : cursor.getString(xtreamServerIndex);
                        String xtreamUsername = cursor.isNull(xtreamUsernameIndex) ? null : cursor.getString(xtreamUsernameIndex);
                        String xtreamPassword = cursor.isNull(xtreamPasswordIndex) ? null : cursor.getString(xtreamPasswordIndex);
                        String epgUrl = cursor.isNull(epgUrlIndex) ? null : cursor.getString(epgUrlIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        Long lastRefreshedAt = cursor.isNull(lastRefreshedAtIndex) ? null : Long.valueOf(cursor.getLong(lastRefreshedAtIndex));
                        // Every column is read into a local before the constructor call; Java
                        // evaluates arguments left to right, so the values match the inline form
                        // in variant 0.
                        String lastError = cursor.isNull(lastErrorIndex) ? null : cursor.getString(lastErrorIndex);
                        int channelCount = cursor.getInt(channelCountIndex);
                        int activeGeneration = cursor.getInt(activeGenerationIndex);
                        String importState = cursor.getString(importStateIndex);
                        int importRows = cursor.getInt(importRowsIndex);
                        int importGeneration = cursor.getInt(importGenerationIndex);
                        // A stored 0 gives false; 1, or any other non-zero value such as -1, gives
                        // true.
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        arrayList.add(new PlaylistSourceEntity(id, name, type, url, xtreamServer, xtreamUsername, xtreamPassword, epgUrl, createdAt, lastRefreshedAt, lastError, channelCount, activeGeneration, importState, importRows, importGeneration, isActive, cursor.getString(originIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Released after the cursor closes, on success or on any exception from the
                    // loop.
                    sqlQuery.b();
                }
            }
        }
    }
}
