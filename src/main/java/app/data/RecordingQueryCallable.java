/*
 * Runs one of four recording reads on the StoreHolder's database and maps rows to LabelHolder
 * values. Type 0 returns the first row or null, type 1 a list, type 2 a single long, and type 3 or
 * any higher value a list. Every branch closes its cursor in finally, and types 0 to 2 also call
 * b() on the query there, leaving type 3 to finalize. Column positions are resolved by name on
 * each call, and four of the fourteen columns may hold NULL.
 */
package app.data;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class RecordingQueryCallable implements Callable<Object> {
    /**
     * 0, 1 and 2 have their own branch; every other value, not only 3, runs the default list
     * branch.
     */
    public final int queryType;

    /**
     * Only its database field is read, cast to U2.r_2 for each query.
     */
    public final StoreHolder database;

    /**
     * Kept for the life of the callable; whether b() on it happens in call() or in finalize
     * depends on queryType.
     */
    public final U2.w_2 query;


    public RecordingQueryCallable(final StoreHolder database, final U2.w_2 query, final int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public RecordingQueryCallable(final StoreHolder database, final RoomSQLiteQuery query, final int queryType) {
        this(database, new U2.w_2(query), queryType);
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // a.a_2.M yields the Cursor, which the finally below closes whether mapping
                // succeeds or throws.
                final Cursor _cursor = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    // Fourteen positions are looked up by column name once per call, and every
                    // getter below reads through them rather than through fixed indexes.
                    final int _cursorIndexOfId = Z4.a_2.D(_cursor, "id");
                    final int _cursorIndexOfTitle = Z4.a_2.D(_cursor, "title");
                    final int _cursorIndexOfChannelName = Z4.a_2.D(_cursor, "channelName");
                    final int _cursorIndexOfEpgTitle = Z4.a_2.D(_cursor, "epgTitle");
                    final int _cursorIndexOfCategory = Z4.a_2.D(_cursor, "category");
                    final int _cursorIndexOfState = Z4.a_2.D(_cursor, "state");
                    final int _cursorIndexOfStopReason = Z4.a_2.D(_cursor, "stopReason");
                    final int _cursorIndexOfFolder = Z4.a_2.D(_cursor, "folder");
                    final int _cursorIndexOfPartsJson = Z4.a_2.D(_cursor, "partsJson");
                    final int _cursorIndexOfBytes = Z4.a_2.D(_cursor, "bytes");
                    final int _cursorIndexOfStartedAt = Z4.a_2.D(_cursor, "startedAt");
                    // startedAt, createdAt and updatedAt are later read as primitive longs, while
                    // endedAt is read as a value that may be null.
                    final int _cursorIndexOfEndedAt = Z4.a_2.D(_cursor, "endedAt");
                    final int _cursorIndexOfCreatedAt = Z4.a_2.D(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = Z4.a_2.D(_cursor, "updatedAt");
                    final LabelHolder _result;
                    // Only the first row is mapped and any further rows are ignored; an empty
                    // result gives null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpChannelName;
                        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        final String _tmpEpgTitle;
                        // epgTitle, category, stopReason and endedAt go through isNull first; the
                        // other ten columns are read directly.
                        if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
                            _tmpEpgTitle = null;
                        } else {
                            _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpState;
                        // state, folder and partsJson have no isNull check, unlike stopReason just
                        // below.
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final String _tmpStopReason;
                        if (_cursor.isNull(_cursorIndexOfStopReason)) {
                            _tmpStopReason = null;
                        } else {
                            _tmpStopReason = _cursor.getString(_cursorIndexOfStopReason);
                        }
                        final String _tmpFolder;
                        _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        final String _tmpPartsJson;
                        _tmpPartsJson = _cursor.getString(_cursorIndexOfPartsJson);
                        final long _tmpBytes;
                        _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        final long _tmpStartedAt;
                        _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                        // Boxed Long, so a NULL endedAt maps to null; a primitive long could not
                        // hold that.
                        final Long _tmpEndedAt;
                        if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                            _tmpEndedAt = null;
                        } else {
                            _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Arguments follow the column order above, id first and updatedAt last.
                        _result = new LabelHolder(_tmpId, _tmpTitle, _tmpChannelName, _tmpEpgTitle, _tmpCategory, _tmpState, _tmpStopReason, _tmpFolder, _tmpPartsJson, _tmpBytes, _tmpStartedAt, _tmpEndedAt, _tmpCreatedAt, _tmpUpdatedAt);
                    } else {
                        // No row: callers receive null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes before b() is called on the query; both run even when
                    // mapping throws.
                    _cursor.close();
                    this.query.b();
                }
            }
            case 1: {
                final Cursor _cursor_1 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    // The same fourteen names as type 0, resolved again because each branch opens
                    // its own cursor.
                    final int _cursorIndexOfId_1 = Z4.a_2.D(_cursor_1, "id");
                    final int _cursorIndexOfTitle_1 = Z4.a_2.D(_cursor_1, "title");
                    final int _cursorIndexOfChannelName_1 = Z4.a_2.D(_cursor_1, "channelName");
                    final int _cursorIndexOfEpgTitle_1 = Z4.a_2.D(_cursor_1, "epgTitle");
                    final int _cursorIndexOfCategory_1 = Z4.a_2.D(_cursor_1, "category");
                    final int _cursorIndexOfState_1 = Z4.a_2.D(_cursor_1, "state");
                    final int _cursorIndexOfStopReason_1 = Z4.a_2.D(_cursor_1, "stopReason");
                    final int _cursorIndexOfFolder_1 = Z4.a_2.D(_cursor_1, "folder");
                    final int _cursorIndexOfPartsJson_1 = Z4.a_2.D(_cursor_1, "partsJson");
                    final int _cursorIndexOfBytes_1 = Z4.a_2.D(_cursor_1, "bytes");
                    final int _cursorIndexOfStartedAt_1 = Z4.a_2.D(_cursor_1, "startedAt");
                    final int _cursorIndexOfEndedAt_1 = Z4.a_2.D(_cursor_1, "endedAt");
                    final int _cursorIndexOfCreatedAt_1 = Z4.a_2.D(_cursor_1, "createdAt");
                    final int _cursorIndexOfUpdatedAt_1 = Z4.a_2.D(_cursor_1, "updatedAt");
                    // Capacity comes from getCount(), so the list is sized to the row count before
                    // any row is read.
                    final java.util.ArrayList<LabelHolder> _result_1 = new java.util.ArrayList<LabelHolder>(_cursor_1.getCount());
                    // moveToNext starts before the first row, so each row is visited once and an
                    // empty cursor gives an empty list.
                    while (_cursor_1.moveToNext()) {
                        final LabelHolder _item;
                        final long _tmpId_1;
                        // Each row gets the same reads as type 0: four nullable columns through
                        // isNull and the rest directly.
                        _tmpId_1 = _cursor_1.getLong(_cursorIndexOfId_1);
                        final String _tmpTitle_1;
                        _tmpTitle_1 = _cursor_1.getString(_cursorIndexOfTitle_1);
                        final String _tmpChannelName_1;
                        _tmpChannelName_1 = _cursor_1.getString(_cursorIndexOfChannelName_1);
                        final String _tmpEpgTitle_1;
                        if (_cursor_1.isNull(_cursorIndexOfEpgTitle_1)) {
                            _tmpEpgTitle_1 = null;
                        } else {
                            _tmpEpgTitle_1 = _cursor_1.getString(_cursorIndexOfEpgTitle_1);
                        }
                        final String _tmpCategory_1;
                        if (_cursor_1.isNull(_cursorIndexOfCategory_1)) {
                            _tmpCategory_1 = null;
                        } else {
                            _tmpCategory_1 = _cursor_1.getString(_cursorIndexOfCategory_1);
                        }
                        final String _tmpState_1;
                        _tmpState_1 = _cursor_1.getString(_cursorIndexOfState_1);
                        final String _tmpStopReason_1;
                        if (_cursor_1.isNull(_cursorIndexOfStopReason_1)) {
                            _tmpStopReason_1 = null;
                        } else {
                            _tmpStopReason_1 = _cursor_1.getString(_cursorIndexOfStopReason_1);
                        }
                        final String _tmpFolder_1;
                        _tmpFolder_1 = _cursor_1.getString(_cursorIndexOfFolder_1);
                        final String _tmpPartsJson_1;
                        _tmpPartsJson_1 = _cursor_1.getString(_cursorIndexOfPartsJson_1);
                        final long _tmpBytes_1;
                        _tmpBytes_1 = _cursor_1.getLong(_cursorIndexOfBytes_1);
                        final long _tmpStartedAt_1;
                        _tmpStartedAt_1 = _cursor_1.getLong(_cursorIndexOfStartedAt_1);
                        final Long _tmpEndedAt_1;
                        if (_cursor_1.isNull(_cursorIndexOfEndedAt_1)) {
                            _tmpEndedAt_1 = null;
                        } else {
                            _tmpEndedAt_1 = _cursor_1.getLong(_cursorIndexOfEndedAt_1);
                        }
                        final long _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor_1.getLong(_cursorIndexOfCreatedAt_1);
                        final long _tmpUpdatedAt_1;
                        _tmpUpdatedAt_1 = _cursor_1.getLong(_cursorIndexOfUpdatedAt_1);
                        // Same argument order as the single-row branch; every row becomes its own
                        // LabelHolder.
                        _item = new LabelHolder(_tmpId_1, _tmpTitle_1, _tmpChannelName_1, _tmpEpgTitle_1, _tmpCategory_1, _tmpState_1, _tmpStopReason_1, _tmpFolder_1, _tmpPartsJson_1, _tmpBytes_1, _tmpStartedAt_1, _tmpEndedAt_1, _tmpCreatedAt_1, _tmpUpdatedAt_1);
                        _result_1.add(_item);
                    }
                    // Returned before finally runs, but the cursor close and b() still happen.
                    return _result_1;
                } finally {
                    _cursor_1.close();
                    // As in type 0, b() is called here, so finalize does not call it for this
                    // type.
                    this.query.b();
                }
            }
            case 2: {
                final Cursor _cursor_2 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    final Long _result_2;
                    // Reads column 0 of the first row as a long; if it holds 42 the result is 42,
                    // and with no rows it is 0L, so an empty result and a stored 0 look the same.
                    if (_cursor_2.moveToFirst()) {
                        final long _tmp;
                        // Read by position, not by name, so the query's value must come first in
                        // its select list.
                        _tmp = _cursor_2.getLong(0);
                        _result_2 = _tmp;
                    } else {
                        _result_2 = 0L;
                    }
                    return _result_2;
                } finally {
                    _cursor_2.close();
                    // Types 0, 1 and 2 all call b() in call(); this is the last of them.
                    this.query.b();
                }
            }
            // Also reached by any queryType above 3; it maps the same fourteen columns as type 1.
            default: {
                final Cursor _cursor_3 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    // Positions are resolved as in the other branches; this cursor comes from the
                    // same database field.
                    final int _cursorIndexOfId_2 = Z4.a_2.D(_cursor_3, "id");
                    final int _cursorIndexOfTitle_2 = Z4.a_2.D(_cursor_3, "title");
                    final int _cursorIndexOfChannelName_2 = Z4.a_2.D(_cursor_3, "channelName");
                    final int _cursorIndexOfEpgTitle_2 = Z4.a_2.D(_cursor_3, "epgTitle");
                    final int _cursorIndexOfCategory_2 = Z4.a_2.D(_cursor_3, "category");
                    final int _cursorIndexOfState_2 = Z4.a_2.D(_cursor_3, "state");
                    final int _cursorIndexOfStopReason_2 = Z4.a_2.D(_cursor_3, "stopReason");
                    final int _cursorIndexOfFolder_2 = Z4.a_2.D(_cursor_3, "folder");
                    final int _cursorIndexOfPartsJson_2 = Z4.a_2.D(_cursor_3, "partsJson");
                    final int _cursorIndexOfBytes_2 = Z4.a_2.D(_cursor_3, "bytes");
                    final int _cursorIndexOfStartedAt_2 = Z4.a_2.D(_cursor_3, "startedAt");
                    final int _cursorIndexOfEndedAt_2 = Z4.a_2.D(_cursor_3, "endedAt");
                    final int _cursorIndexOfCreatedAt_2 = Z4.a_2.D(_cursor_3, "createdAt");
                    final int _cursorIndexOfUpdatedAt_2 = Z4.a_2.D(_cursor_3, "updatedAt");
                    final java.util.ArrayList<LabelHolder> _result_3 = new java.util.ArrayList<LabelHolder>(_cursor_3.getCount());
                    while (_cursor_3.moveToNext()) {
                        final LabelHolder _item_1;
                        final long _tmpId_2;
                        _tmpId_2 = _cursor_3.getLong(_cursorIndexOfId_2);
                        final String _tmpTitle_2;
                        _tmpTitle_2 = _cursor_3.getString(_cursorIndexOfTitle_2);
                        final String _tmpChannelName_2;
                        _tmpChannelName_2 = _cursor_3.getString(_cursorIndexOfChannelName_2);
                        final String _tmpEpgTitle_2;
                        if (_cursor_3.isNull(_cursorIndexOfEpgTitle_2)) {
                            _tmpEpgTitle_2 = null;
                        } else {
                            _tmpEpgTitle_2 = _cursor_3.getString(_cursorIndexOfEpgTitle_2);
                        }
                        final String _tmpCategory_2;
                        if (_cursor_3.isNull(_cursorIndexOfCategory_2)) {
                            _tmpCategory_2 = null;
                        } else {
                            _tmpCategory_2 = _cursor_3.getString(_cursorIndexOfCategory_2);
                        }
                        final String _tmpState_2;
                        _tmpState_2 = _cursor_3.getString(_cursorIndexOfState_2);
                        final String _tmpStopReason_2;
                        if (_cursor_3.isNull(_cursorIndexOfStopReason_2)) {
                            _tmpStopReason_2 = null;
                        } else {
                            _tmpStopReason_2 = _cursor_3.getString(_cursorIndexOfStopReason_2);
                        }
                        final String _tmpFolder_2;
                        _tmpFolder_2 = _cursor_3.getString(_cursorIndexOfFolder_2);
                        final String _tmpPartsJson_2;
                        _tmpPartsJson_2 = _cursor_3.getString(_cursorIndexOfPartsJson_2);
                        final long _tmpBytes_2;
                        _tmpBytes_2 = _cursor_3.getLong(_cursorIndexOfBytes_2);
                        final long _tmpStartedAt_2;
                        _tmpStartedAt_2 = _cursor_3.getLong(_cursorIndexOfStartedAt_2);
                        final Long _tmpEndedAt_2;
                        // endedAt stays null when unset, as in every LabelHolder branch.
                        if (_cursor_3.isNull(_cursorIndexOfEndedAt_2)) {
                            _tmpEndedAt_2 = null;
                        } else {
                            _tmpEndedAt_2 = _cursor_3.getLong(_cursorIndexOfEndedAt_2);
                        }
                        final long _tmpCreatedAt_2;
                        _tmpCreatedAt_2 = _cursor_3.getLong(_cursorIndexOfCreatedAt_2);
                        final long _tmpUpdatedAt_2;
                        _tmpUpdatedAt_2 = _cursor_3.getLong(_cursorIndexOfUpdatedAt_2);
                        _item_1 = new LabelHolder(_tmpId_2, _tmpTitle_2, _tmpChannelName_2, _tmpEpgTitle_2, _tmpCategory_2, _tmpState_2, _tmpStopReason_2, _tmpFolder_2, _tmpPartsJson_2, _tmpBytes_2, _tmpStartedAt_2, _tmpEndedAt_2, _tmpCreatedAt_2, _tmpUpdatedAt_2);
                        _result_3.add(_item_1);
                    }
                    return _result_3;
                } finally {
                    // Only the cursor is closed here; b() on the query is not called in this
                    // branch.
                    _cursor_3.close();
                }
            }
        }
    }

    // Only the last query type is released here; the others release it in call().
    @Override
    public void finalize() throws Throwable {
        // The type 3 arm returns without calling super.finalize. Every other value goes to
        // super.finalize and never calls b(), including values above 3 that ran the default
        // branch.
        switch (this.queryType) {
            default:
                super.finalize();
                return;
            case 3:
                this.query.b();
                return;
        }
    }
}
