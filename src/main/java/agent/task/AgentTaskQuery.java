/*
 * Turns a prepared query into AgentTaskRecord results when called, with kind choosing the shape of
 * the answer. Kinds 1, 2 and 3 return an ArrayList holding every row, while kind 0, kind 4 and any
 * other value return the first row or null. Each branch opens a cursor through DbUtil.query on the
 * dao's database, finds eighteen columns by name, and builds records. The type column is converted
 * through the dao's converters object, and state and errorCode through static AgentKtUtils
 * methods. Once opened, the cursor is closed in a finally block, where the query is also released
 * except for kinds 3 and 4.
 */
package agent.task;

import android.database.Cursor;

import app.res.MediaUtils;
import converter.AgentKtUtils;
import room.RoomDatabase;
import room.SqlQuery;
import storage.DbUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * For kinds other than 3 and 4, call() releases the shared query before it returns, so those
 * instances are meant for one call only. Kinds 3 and 4 leave the query unreleased after each call.
 * Their release then depends on when the instance is garbage collected.
 */
public final class AgentTaskQuery implements Callable {
    // Selects which query variant call() runs; kinds 3 and 4 release their query in finalize().
    public final int kind;
    /**
     * Supplies both the database handle and the converters. Every branch casts these two fields to
     * RoomDatabase and AgentKtUtils, so a dao holding other types fails with ClassCastException
     * only when call() runs, not at construction.
     */
    public final AgentTaskDao dao;
    /**
     * Must be fully prepared by the caller before call(). Nothing in this class binds arguments to
     * it; it is only run through DbUtil.query and then released, either in call() or in finalize()
     * depending on kind.
     */
    public final SqlQuery query;

    /**
     * Stores the three values without any check. A kind outside 0 to 4 is not rejected here; it
     * reaches call()'s default branch, which behaves exactly like kind 0.
     */
    public AgentTaskQuery(AgentTaskDao agentTaskDao, SqlQuery sqlQuery, int i) {
        this.kind = i;
        this.dao = agentTaskDao;
        this.query = sqlQuery;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public AgentTaskQuery(AgentTaskDao agentTaskDao, RoomSQLiteQuery sqlQuery, int i) {
        // A new SqlQuery wrapper is created on every construction, so two instances built from the
        // same Room query each hold a separate wrapper object.
        this(agentTaskDao, new SqlQuery(sqlQuery), i);
    }

    @Override
    public void finalize() throws Throwable {
        // Runs whenever the garbage collector reclaims the instance, at no fixed time. For kinds 3
        // and 4 the query therefore stays held for as long as this object remains reachable.
        switch (this.kind) {
            case 3:
                this.query.release();
                break;
            case 4:
                this.query.release();
                break;
            // Kind 0, kinds 1 and 2, and every other value already released their query at the end
            // of call(), so no release is repeated here. Only Object's finalization is delegated
            // to.
            default:
                super.finalize();
                break;
        }
    }

    @Override
    public final Object call() {
        // All six branches repeat the same column lookup and row mapping. They differ only in how
        // many rows they read and whether the query is released afterwards, so any change to the
        // record's columns must be made in every branch.
        switch (this.kind) {
            // Single-record read: only the first row is mapped and any further rows are ignored.
            // An empty result gives null.
            case 0: {
                AgentTaskDao agentTaskDao = this.dao;
                // The casts fix the types expected from the dao. The converters object is used
                // only for the type column, because state and errorCode go through static methods.
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                // The cursor is obtained before the try block. If this call throws, there is no
                // cursor to close, and this branch does not release the query either.
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    // Column positions are looked up by name once, before any row is read, so the
                    // mapping does not depend on the order of columns in the SELECT. If a lookup
                    // throws, the finally block still runs.
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // Stays null when the cursor has no rows, and that null is what the caller
                    // receives for an empty result.
                    AgentTaskRecord agentTask = null;
                    // moveToFirst returns false on an empty cursor; otherwise it positions on row
                    // 0, whatever the current position is.
                    if (cursor.moveToFirst()) {
                        // Seven columns are read behind isNull checks and become null for SQL
                        // NULL: startedAt, completedAt, resultSummary, resultDetail, errorMessage,
                        // targetVersionName and targetVersionCode. The remaining eleven columns
                        // are read directly. For example, a row with startedAt NULL and
                        // completedAt 42 yields a startedAt of null and a completedAt of Long 42.
                        // Long values are boxed only when present, so a missing timestamp reaches
                        // the record as null rather than as a number.
                        agentTask = new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex));
                    }
                    // Returned from inside the try block, so the value is computed first and the
                    // finally block then closes the cursor and releases the query.
                    return agentTask;
                } finally {
                    // Runs on both the normal and the exceptional path, so no cursor opened by
                    // this branch outlives call().
                    cursor.close();
                    // Follows the cursor close on every path, including when a column lookup or a
                    // record constructor throws. After this, the query is no longer usable by this
                    // instance.
                    sqlQuery.release();
                }
            }
            // List read: every row becomes one record, in the order in which the cursor returns
            // the rows.
            case 1: {
                AgentTaskDao agentTaskDao = this.dao;
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // getCount only sets the list's initial capacity. An empty cursor gives an
                    // empty list, never null.
                    ArrayList tasks = new ArrayList(cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits row 0 first
                    // and returns false after the last row. For example, three rows give three
                    // iterations and a list of size 3.
                    while (cursor.moveToNext()) {
                        // Applies the same field mapping as the single-record branch, once per
                        // row, with the same seven null-checked columns.
                        tasks.add(new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex)));
                    }
                    // Returned as a raw ArrayList, so callers receive untyped elements that are
                    // all AgentTaskRecord instances.
                    return tasks;
                } finally {
                    // Both cleanups finish before the list reaches the caller. The records hold
                    // only values read out of the cursor, not the cursor itself.
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Kind 2 runs the same code as kind 1: a full list read whose query is released when
            // call() ends.
            case 2: {
                AgentTaskDao agentTaskDao = this.dao;
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // Capacity again comes from the row count; zero rows still produce an empty,
                    // non-null list.
                    ArrayList tasks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        tasks.add(new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex)));
                    }
                    // By the time this list is seen by the caller, both the cursor and the query
                    // have been let go.
                    return tasks;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Same list read as kind 1, except that the finally block only closes the cursor. The
            // query stays held, so a later call() on this instance runs DbUtil.query on the same
            // unreleased query.
            case 3: {
                AgentTaskDao agentTaskDao = this.dao;
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // Pre-sized from getCount, as in the other list branches.
                    ArrayList tasks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        tasks.add(new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex)));
                    }
                    // Returned while the query is still held by this instance.
                    return tasks;
                } finally {
                    // Closing the cursor is the only cleanup here; no release follows it.
                    cursor.close();
                }
            }
            // Single-record read like kind 0, but it returns straight from inside the if and keeps
            // its query after the call, as kind 3 does.
            case 4: {
                AgentTaskDao agentTaskDao = this.dao;
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // On a non-empty cursor the first row is mapped and returned at once, and the
                    // finally block closes the cursor after the value is built.
                    if (cursor.moveToFirst()) {
                        return new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex));
                    }
                    // Reached only when the cursor has no rows.
                    return null;
                } finally {
                    // The query outlives this call and is left for finalize().
                    cursor.close();
                }
            }
            // Any kind other than 0 to 4 lands here, and the body matches kind 0. For example,
            // kind 7 returns the first row or null and releases the query at the end.
            default: {
                AgentTaskDao agentTaskDao = this.dao;
                RoomDatabase database = (RoomDatabase) agentTaskDao.database;
                AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
                SqlQuery sqlQuery = this.query;
                Cursor cursor = DbUtil.query(database, sqlQuery);
                try {
                    int idIndex = MediaUtils.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "type");
                    int scopeKeyIndex = MediaUtils.getColumnIndexOrThrow(cursor, "scopeKey");
                    int stateIndex = MediaUtils.getColumnIndexOrThrow(cursor, "state");
                    int createdAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "createdAt");
                    int startedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "startedAt");
                    int completedAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "completedAt");
                    int heartbeatAtIndex = MediaUtils.getColumnIndexOrThrow(cursor, "heartbeatAt");
                    int progressPercentIndex = MediaUtils.getColumnIndexOrThrow(cursor, "progressPercent");
                    int resultSummaryIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultSummary");
                    int resultDetailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "resultDetail");
                    int errorCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorCode");
                    int errorMessageIndex = MediaUtils.getColumnIndexOrThrow(cursor, "errorMessage");
                    int retryCountIndex = MediaUtils.getColumnIndexOrThrow(cursor, "retryCount");
                    int maxRetriesIndex = MediaUtils.getColumnIndexOrThrow(cursor, "maxRetries");
                    int targetVersionNameIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionName");
                    int targetVersionCodeIndex = MediaUtils.getColumnIndexOrThrow(cursor, "targetVersionCode");
                    int logTailIndex = MediaUtils.getColumnIndexOrThrow(cursor, "logTail");
                    // Null here is the answer for an empty cursor.
                    AgentTaskRecord agentTask = null;
                    if (cursor.moveToFirst()) {
                        // Uses the same mapping as every other branch, so the seven nullable
                        // columns again become null for SQL NULL.
                        agentTask = new AgentTaskRecord(cursor.getString(idIndex), converters.toTaskType(cursor.getString(typeIndex)), cursor.getString(scopeKeyIndex), AgentKtUtils.toState(cursor.getString(stateIndex)), cursor.getLong(createdAtIndex), cursor.isNull(startedAtIndex) ? null : Long.valueOf(cursor.getLong(startedAtIndex)), cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(heartbeatAtIndex), cursor.getInt(progressPercentIndex), cursor.isNull(resultSummaryIndex) ? null : cursor.getString(resultSummaryIndex), cursor.isNull(resultDetailIndex) ? null : cursor.getString(resultDetailIndex), AgentKtUtils.toErrorCode(cursor.getString(errorCodeIndex)), cursor.isNull(errorMessageIndex) ? null : cursor.getString(errorMessageIndex), cursor.getInt(retryCountIndex), cursor.getInt(maxRetriesIndex), cursor.isNull(targetVersionNameIndex) ? null : cursor.getString(targetVersionNameIndex), cursor.isNull(targetVersionCodeIndex) ? null : Long.valueOf(cursor.getLong(targetVersionCodeIndex)), cursor.getString(logTailIndex));
                    }
                    return agentTask;
                } finally {
                    // The cursor close comes first, then the release, on every exit path from the
                    // try block.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }
    }
}
