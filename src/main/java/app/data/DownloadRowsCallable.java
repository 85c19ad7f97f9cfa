/*
 * Runs a Room query on the repository's database and maps the cursor into a list of DownloadEntity
 * rows, a single DownloadEntity, or a long, according to the variant. Variants 0 and 1 build a
 * list, variants 2 to 4 read at most the first row, and any other value reads the first column of
 * the first row as a number. Every path closes its cursor in a finally block. All variants but 0
 * also release the query there, and variant 0 releases it from finalize instead. The twenty-column
 * mapping is written out in full in each entity-building case, so a schema change must be applied
 * to all five.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadRowsCallable implements Callable {
    // Selects which query call() runs.
    public final int variant;
    /**
     * Owned by this object: released at the end of call() for every variant but 0, and in finalize
     * for variant 0.
     */
    public final U2.RoomSQLiteQuery query;
    /**
     * Its channelDao field is what every branch of call() casts to the Room database before
     * querying.
     */
    public final ChannelRepository repository;

    public DownloadRowsCallable(ChannelRepository channelRepository, U2.RoomSQLiteQuery sqlQuery, int variant) {
        this.variant = variant;
        this.repository = channelRepository;
        this.query = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public DownloadRowsCallable(ChannelRepository channelRepository, RoomSQLiteQuery sqlQuery, int variant) {
        this(channelRepository, new U2.RoomSQLiteQuery(sqlQuery), variant);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0: {
                // This cursor is never followed by a release of the query, so the same instance
                // can run its query again on a later call().
                Cursor cursor = a.a_2.M((U2.RoomDatabase) this.repository.channelDao, this.query);
                try {
                    // The twenty lookups are done once before the loop, and each result is then
                    // used as the column position for every row read.
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int kindIndex = Z4.a_2.D(cursor, "kind");
                    int sourceIndex = Z4.a_2.D(cursor, "source");
                    int contentKeyIndex = Z4.a_2.D(cursor, "contentKey");
                    int directUrlIndex = Z4.a_2.D(cursor, "directUrl");
                    int titleIndex = Z4.a_2.D(cursor, "title");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int seriesIdIndex = Z4.a_2.D(cursor, "seriesId");
                    int seriesNameIndex = Z4.a_2.D(cursor, "seriesName");
                    int seasonIndex = Z4.a_2.D(cursor, "season");
                    int episodeIndex = Z4.a_2.D(cursor, "episode");
                    int statusIndex = Z4.a_2.D(cursor, "status");
                    int bytesDoneIndex = Z4.a_2.D(cursor, "bytesDone");
                    int totalBytesIndex = Z4.a_2.D(cursor, "totalBytes");
                    int filePathIndex = Z4.a_2.D(cursor, "filePath");
                    int failureIndex = Z4.a_2.D(cursor, "failure");
                    int watchScopeIndex = Z4.a_2.D(cursor, "watchScope");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int updatedAtIndex = Z4.a_2.D(cursor, "updatedAt");
                    // Presized to the row count; a query with no rows returns an empty list.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id, bytesDone, totalBytes, createdAt and updatedAt are read as primitive
                        // longs with no null check.
                        long id = cursor.getLong(idIndex);
                        // kind, source, contentKey, title, status and watchScope are read with
                        // getString and no isNull guard, unlike the nine nullable columns around
                        // them.
                        String kind = cursor.getString(kindIndex);
                        String source = cursor.getString(sourceIndex);
                        String contentKey = cursor.getString(contentKeyIndex);
                        // Each nullable text column is tested with isNull first, so SQL NULL
                        // reaches the entity as Java null.
                        String directUrl = cursor.isNull(directUrlIndex) ? null : cursor.getString(directUrlIndex);
                        String title = cursor.getString(titleIndex);
                        String posterUrl = cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex);
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        String seriesName = cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex);
                        // season and episode are boxed Integers so that a missing value can stay
                        // null; for example, a row with season NULL and episode 3 gives season
                        // null and episode Integer 3.
                        Integer season = cursor.isNull(seasonIndex) ? null : Integer.valueOf(cursor.getInt(seasonIndex));
                        Integer episode = cursor.isNull(episodeIndex) ? null : Integer.valueOf(cursor.getInt(episodeIndex));
                        String status = cursor.getString(statusIndex);
                        // bytesDone and totalBytes are taken as stored; no relation between them
                        // is checked here.
                        long bytesDone = cursor.getLong(bytesDoneIndex);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String failure = cursor.isNull(failureIndex) ? null : cursor.getString(failureIndex);
                        // The argument order must match DownloadEntity's constructor; the last
                        // three values, watchScope, createdAt and updatedAt, are read inline
                        // rather than into locals.
                        rows.add(new DownloadEntity(id, kind, source, contentKey, directUrl, title, posterUrl, category, seriesId, seriesName, season, episode, status, bytesDone, totalBytes, filePath, failure, cursor.getString(watchScopeIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping as variant 0, but the query is released in the finally, so finalize
            // leaves this instance's query alone.
            case 1: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.channelDao;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int kindIndex = Z4.a_2.D(cursor, "kind");
                    int sourceIndex = Z4.a_2.D(cursor, "source");
                    int contentKeyIndex = Z4.a_2.D(cursor, "contentKey");
                    int directUrlIndex = Z4.a_2.D(cursor, "directUrl");
                    int titleIndex = Z4.a_2.D(cursor, "title");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int seriesIdIndex = Z4.a_2.D(cursor, "seriesId");
                    int seriesNameIndex = Z4.a_2.D(cursor, "seriesName");
                    int seasonIndex = Z4.a_2.D(cursor, "season");
                    int episodeIndex = Z4.a_2.D(cursor, "episode");
                    int statusIndex = Z4.a_2.D(cursor, "status");
                    int bytesDoneIndex = Z4.a_2.D(cursor, "bytesDone");
                    int totalBytesIndex = Z4.a_2.D(cursor, "totalBytes");
                    int filePathIndex = Z4.a_2.D(cursor, "filePath");
                    int failureIndex = Z4.a_2.D(cursor, "failure");
                    int watchScopeIndex = Z4.a_2.D(cursor, "watchScope");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int updatedAtIndex = Z4.a_2.D(cursor, "updatedAt");
                    // Presized the same way as in variant 0; no rows give an empty list.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String kind = cursor.getString(kindIndex);
                        String source = cursor.getString(sourceIndex);
                        String contentKey = cursor.getString(contentKeyIndex);
                        String directUrl = cursor.isNull(directUrlIndex) ? null : cursor.getString(directUrlIndex);
                        String title = cursor.getString(titleIndex);
                        String posterUrl = cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex);
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        String seriesName = cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex);
                        Integer season = cursor.isNull(seasonIndex) ? null : Integer.valueOf(cursor.getInt(seasonIndex));
                        Integer episode = cursor.isNull(episodeIndex) ? null : Integer.valueOf(cursor.getInt(episodeIndex));
                        String status = cursor.getString(statusIndex);
                        long bytesDone = cursor.getLong(bytesDoneIndex);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String failure = cursor.isNull(failureIndex) ? null : cursor.getString(failureIndex);
                        rows.add(new DownloadEntity(id, kind, source, contentKey, directUrl, title, posterUrl, category, seriesId, seriesName, season, episode, status, bytesDone, totalBytes, filePath, failure, cursor.getString(watchScopeIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return rows;
                } finally {
                    cursor.close();
                    // Release comes after close, so the query outlives the cursor that reads from
                    // it.
                    sqlQuery.release();
                }
            }
            // Variants 2, 3 and 4 share identical mapping code and differ only in the query the
            // caller built; each yields at most one entity.
            case 2: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.channelDao;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int kindIndex = Z4.a_2.D(cursor, "kind");
                    int sourceIndex = Z4.a_2.D(cursor, "source");
                    int contentKeyIndex = Z4.a_2.D(cursor, "contentKey");
                    int directUrlIndex = Z4.a_2.D(cursor, "directUrl");
                    int titleIndex = Z4.a_2.D(cursor, "title");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int seriesIdIndex = Z4.a_2.D(cursor, "seriesId");
                    int seriesNameIndex = Z4.a_2.D(cursor, "seriesName");
                    int seasonIndex = Z4.a_2.D(cursor, "season");
                    int episodeIndex = Z4.a_2.D(cursor, "episode");
                    int statusIndex = Z4.a_2.D(cursor, "status");
                    int bytesDoneIndex = Z4.a_2.D(cursor, "bytesDone");
                    int totalBytesIndex = Z4.a_2.D(cursor, "totalBytes");
                    int filePathIndex = Z4.a_2.D(cursor, "filePath");
                    int failureIndex = Z4.a_2.D(cursor, "failure");
                    int watchScopeIndex = Z4.a_2.D(cursor, "watchScope");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int updatedAtIndex = Z4.a_2.D(cursor, "updatedAt");
                    // Stays null when the query returns no rows, and that null is what the caller
                    // receives for a miss.
                    DownloadEntity downloadEntity = null;
                    // Only the first row is read and any further rows are ignored; a query
                    // matching three rows returns the entity built from whichever row the cursor
                    // lists first.
                    if (cursor.moveToFirst()) {
                        // The column handling is the same as in the list variants, done inline:
                        // isNull guards on the nine nullable columns, plain reads for the six text
                        // and five long columns.
                        downloadEntity = new DownloadEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(sourceIndex), cursor.getString(contentKeyIndex), cursor.isNull(directUrlIndex) ? null : cursor.getString(directUrlIndex), cursor.getString(titleIndex), cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex), cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex), cursor.isNull(seasonIndex) ? null : Integer.valueOf(cursor.getInt(seasonIndex)), cursor.isNull(episodeIndex) ? null : Integer.valueOf(cursor.getInt(episodeIndex)), cursor.getString(statusIndex), cursor.getLong(bytesDoneIndex), cursor.getLong(totalBytesIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(failureIndex) ? null : cursor.getString(failureIndex), cursor.getString(watchScopeIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex));
                    }
                    return downloadEntity;
                } finally {
                    cursor.close();
                    // Released here, as in every variant other than 0.
                    sqlQuery.release();
                }
            }
            // Body identical to variant 2; only the query passed in differs.
            case 3: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.channelDao;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int kindIndex = Z4.a_2.D(cursor, "kind");
                    int sourceIndex = Z4.a_2.D(cursor, "source");
                    int contentKeyIndex = Z4.a_2.D(cursor, "contentKey");
                    int directUrlIndex = Z4.a_2.D(cursor, "directUrl");
                    int titleIndex = Z4.a_2.D(cursor, "title");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int seriesIdIndex = Z4.a_2.D(cursor, "seriesId");
                    int seriesNameIndex = Z4.a_2.D(cursor, "seriesName");
                    int seasonIndex = Z4.a_2.D(cursor, "season");
                    int episodeIndex = Z4.a_2.D(cursor, "episode");
                    int statusIndex = Z4.a_2.D(cursor, "status");
                    int bytesDoneIndex = Z4.a_2.D(cursor, "bytesDone");
                    int totalBytesIndex = Z4.a_2.D(cursor, "totalBytes");
                    int filePathIndex = Z4.a_2.D(cursor, "filePath");
                    int failureIndex = Z4.a_2.D(cursor, "failure");
                    int watchScopeIndex = Z4.a_2.D(cursor, "watchScope");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int updatedAtIndex = Z4.a_2.D(cursor, "updatedAt");
                    DownloadEntity downloadEntity = null;
                    // A miss leaves the result null, as in variant 2.
                    if (cursor.moveToFirst()) {
                        downloadEntity = new DownloadEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(sourceIndex), cursor.getString(contentKeyIndex), cursor.isNull(directUrlIndex) ? null : cursor.getString(directUrlIndex), cursor.getString(titleIndex), cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex), cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex), cursor.isNull(seasonIndex) ? null : Integer.valueOf(cursor.getInt(seasonIndex)), cursor.isNull(episodeIndex) ? null : Integer.valueOf(cursor.getInt(episodeIndex)), cursor.getString(statusIndex), cursor.getLong(bytesDoneIndex), cursor.getLong(totalBytesIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(failureIndex) ? null : cursor.getString(failureIndex), cursor.getString(watchScopeIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex));
                    }
                    return downloadEntity;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Third copy of the single-row mapping; any change to DownloadEntity's fields has to
            // be made in this case too.
            case 4: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.channelDao;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    int idIndex = Z4.a_2.D(cursor, "id");
                    int kindIndex = Z4.a_2.D(cursor, "kind");
                    int sourceIndex = Z4.a_2.D(cursor, "source");
                    int contentKeyIndex = Z4.a_2.D(cursor, "contentKey");
                    int directUrlIndex = Z4.a_2.D(cursor, "directUrl");
                    int titleIndex = Z4.a_2.D(cursor, "title");
                    int posterUrlIndex = Z4.a_2.D(cursor, "posterUrl");
                    int categoryIndex = Z4.a_2.D(cursor, "category");
                    int seriesIdIndex = Z4.a_2.D(cursor, "seriesId");
                    int seriesNameIndex = Z4.a_2.D(cursor, "seriesName");
                    int seasonIndex = Z4.a_2.D(cursor, "season");
                    int episodeIndex = Z4.a_2.D(cursor, "episode");
                    int statusIndex = Z4.a_2.D(cursor, "status");
                    int bytesDoneIndex = Z4.a_2.D(cursor, "bytesDone");
                    int totalBytesIndex = Z4.a_2.D(cursor, "totalBytes");
                    int filePathIndex = Z4.a_2.D(cursor, "filePath");
                    int failureIndex = Z4.a_2.D(cursor, "failure");
                    int watchScopeIndex = Z4.a_2.D(cursor, "watchScope");
                    int createdAtIndex = Z4.a_2.D(cursor, "createdAt");
                    int updatedAtIndex = Z4.a_2.D(cursor, "updatedAt");
                    DownloadEntity downloadEntity = null;
                    if (cursor.moveToFirst()) {
                        downloadEntity = new DownloadEntity(cursor.getLong(idIndex), cursor.getString(kindIndex), cursor.getString(sourceIndex), cursor.getString(contentKeyIndex), cursor.isNull(directUrlIndex) ? null : cursor.getString(directUrlIndex), cursor.getString(titleIndex), cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex), cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex), cursor.isNull(seasonIndex) ? null : Integer.valueOf(cursor.getInt(seasonIndex)), cursor.isNull(episodeIndex) ? null : Integer.valueOf(cursor.getInt(episodeIndex)), cursor.getString(statusIndex), cursor.getLong(bytesDoneIndex), cursor.getLong(totalBytesIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(failureIndex) ? null : cursor.getString(failureIndex), cursor.getString(watchScopeIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex));
                    }
                    return downloadEntity;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Reached for any variant outside 0 to 4.
            default: {
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) this.repository.channelDao;
                U2.RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = a.a_2.M(roomDatabase, sqlQuery);
                try {
                    // Reads column 0 of the first row as a long. An empty result gives 0L, so
                    // having no row and a stored zero both come back as Long 0, and unlike the
                    // single-value variant in ChannelRowsCallable this branch never returns null.
                    return Long.valueOf(cursor.moveToFirst() ? cursor.getLong(0) : 0L);
                } finally {
                    cursor.close();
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
                // All other variants released their query in call(), so only the inherited
                // finalize runs.
                super.finalize();
                return;
        }
    }
}
