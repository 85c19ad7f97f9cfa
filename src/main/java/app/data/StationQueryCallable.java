/*
 * Maps five station reads on a StationRoomDatabase's database to results. Type 0 gives
 * RadioFavoriteEntity rows, types 1 and 3 a single int (0 when there is no row), type 2
 * RadioCountryEntity rows, and type 4 or any other value RadioStationEntity rows. Every branch
 * closes its cursor in finally. Types 1 and 3 also call b() on the query in call(), finalize does
 * so for 0, 2 and 4, and every other value reaches super.finalize.
 */
package app.data;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class StationQueryCallable implements Callable<Object> {
    /**
     * 0 to 3 have their own branch; 4 and every larger or negative value take the default.
     */
    public final int queryType;

    /**
     * Only its database field is used, cast to U2.r_2 for each query.
     */
    public final StationRoomDatabase database;

    public final U2.w_2 query;


    public StationQueryCallable(final StationRoomDatabase database, final U2.w_2 query, final int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public StationQueryCallable(final StationRoomDatabase database, final RoomSQLiteQuery query, final int queryType) {
        this(database, new U2.w_2(query), queryType);
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                final Cursor _cursor = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    // Nine positions are looked up by name once per call, and the loop reads
                    // through them for every row.
                    final int _cursorIndexOfStationUuid = Z4.a_2.D(_cursor, "stationUuid");
                    final int _cursorIndexOfCountryCode = Z4.a_2.D(_cursor, "countryCode");
                    final int _cursorIndexOfCountryName = Z4.a_2.D(_cursor, "countryName");
                    final int _cursorIndexOfName = Z4.a_2.D(_cursor, "name");
                    final int _cursorIndexOfStreamUrl = Z4.a_2.D(_cursor, "streamUrl");
                    final int _cursorIndexOfFaviconUrl = Z4.a_2.D(_cursor, "faviconUrl");
                    final int _cursorIndexOfTags = Z4.a_2.D(_cursor, "tags");
                    final int _cursorIndexOfBitrate = Z4.a_2.D(_cursor, "bitrate");
                    final int _cursorIndexOfAddedAt = Z4.a_2.D(_cursor, "addedAt");
                    // Presized from getCount(); an empty cursor gives an empty list.
                    final java.util.ArrayList<RadioFavoriteEntity> _result = new java.util.ArrayList<RadioFavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(_cursorIndexOfStationUuid);
                        final String _item_1;
                        _item_1 = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _item_2;
                        _item_2 = _cursor.getString(_cursorIndexOfCountryName);
                        final String _item_3;
                        _item_3 = _cursor.getString(_cursorIndexOfName);
                        final String _item_4;
                        _item_4 = _cursor.getString(_cursorIndexOfStreamUrl);
                        final String _item_5;
                        // faviconUrl and tags are the only columns checked for NULL; the five
                        // strings before them and the two numbers after are read directly.
                        if (_cursor.isNull(_cursorIndexOfFaviconUrl)) {
                            _item_5 = null;
                        } else {
                            _item_5 = _cursor.getString(_cursorIndexOfFaviconUrl);
                        }
                        final String _item_6;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _item_6 = null;
                        } else {
                            _item_6 = _cursor.getString(_cursorIndexOfTags);
                        }
                        final int _item_7;
                        _item_7 = _cursor.getInt(_cursorIndexOfBitrate);
                        final long _item_8;
                        _item_8 = _cursor.getLong(_cursorIndexOfAddedAt);
                        // Arguments follow the lookup order: stationUuid, countryCode,
                        // countryName, name, streamUrl, faviconUrl, tags, bitrate, addedAt.
                        _result.add(new RadioFavoriteEntity(_item, _item_1, _item_2, _item_3, _item_4, _item_5, _item_6, _item_7, _item_8));
                    }
                    // Returned before finally, so the cursor still closes; b() on the query waits
                    // for finalize for type 0.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            case 1: {
                final Cursor _cursor_1 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    final Integer _result_1;
                    // Reads column 0 of the first row as an int. An empty result gives 0, so no
                    // row and a stored 0 look the same.
                    if (_cursor_1.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor_1.getInt(0);
                        _result_1 = _tmp;
                    } else {
                        _result_1 = 0;
                    }
                    return _result_1;
                } finally {
                    _cursor_1.close();
                    // Runs after the cursor closes, even if reading throws; finalize leaves type 1
                    // to super.finalize.
                    this.query.b();
                }
            }
            case 2: {
                final Cursor _cursor_2 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    final int _cursorIndexOfCode = Z4.a_2.D(_cursor_2, "code");
                    final int _cursorIndexOfName_1 = Z4.a_2.D(_cursor_2, "name");
                    final int _cursorIndexOfStationCount = Z4.a_2.D(_cursor_2, "stationCount");
                    // Sized from getCount() before reading; each row yields one
                    // RadioCountryEntity.
                    final java.util.ArrayList<RadioCountryEntity> _result_2 = new java.util.ArrayList<RadioCountryEntity>(_cursor_2.getCount());
                    while (_cursor_2.moveToNext()) {
                        final String _item_9;
                        _item_9 = _cursor_2.getString(_cursorIndexOfCode);
                        final String _item_10;
                        _item_10 = _cursor_2.getString(_cursorIndexOfName_1);
                        final int _item_11;
                        _item_11 = _cursor_2.getInt(_cursorIndexOfStationCount);
                        // The constructor takes stationCount first, then code and name, unlike the
                        // lookup order above.
                        _result_2.add(new RadioCountryEntity(_item_11, _item_9, _item_10));
                    }
                    return _result_2;
                } finally {
                    _cursor_2.close();
                }
            }
            case 3: {
                final Cursor _cursor_3 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    final Integer _result_3;
                    // Same shape as type 1: column 0 of the first row as an int, or 0 when empty.
                    if (_cursor_3.moveToFirst()) {
                        final int _tmp_1;
                        _tmp_1 = _cursor_3.getInt(0);
                        _result_3 = _tmp_1;
                    } else {
                        _result_3 = 0;
                    }
                    return _result_3;
                } finally {
                    _cursor_3.close();
                    // Like type 1, b() is called here rather than in finalize.
                    this.query.b();
                }
            }
            default: {
                final Cursor _cursor_4 = a.a_2.M((U2.r_2) this.database.database, this.query);
                try {
                    // Seven columns, leaving out the countryName and addedAt that type 0 reads;
                    // lookup still goes by name.
                    final int _cursorIndexOfStationUuid_1 = Z4.a_2.D(_cursor_4, "stationUuid");
                    final int _cursorIndexOfCountryCode_1 = Z4.a_2.D(_cursor_4, "countryCode");
                    final int _cursorIndexOfName_2 = Z4.a_2.D(_cursor_4, "name");
                    final int _cursorIndexOfStreamUrl_1 = Z4.a_2.D(_cursor_4, "streamUrl");
                    final int _cursorIndexOfFaviconUrl_1 = Z4.a_2.D(_cursor_4, "faviconUrl");
                    final int _cursorIndexOfTags_1 = Z4.a_2.D(_cursor_4, "tags");
                    final int _cursorIndexOfBitrate_1 = Z4.a_2.D(_cursor_4, "bitrate");
                    final java.util.ArrayList<RadioStationEntity> _result_4 = new java.util.ArrayList<RadioStationEntity>(_cursor_4.getCount());
                    while (_cursor_4.moveToNext()) {
                        final String _item_12;
                        _item_12 = _cursor_4.getString(_cursorIndexOfStationUuid_1);
                        final String _item_13;
                        _item_13 = _cursor_4.getString(_cursorIndexOfCountryCode_1);
                        final String _item_14;
                        _item_14 = _cursor_4.getString(_cursorIndexOfName_2);
                        final String _item_15;
                        _item_15 = _cursor_4.getString(_cursorIndexOfStreamUrl_1);
                        final String _item_16;
                        if (_cursor_4.isNull(_cursorIndexOfFaviconUrl_1)) {
                            _item_16 = null;
                        } else {
                            _item_16 = _cursor_4.getString(_cursorIndexOfFaviconUrl_1);
                        }
                        final String _item_17;
                        // Only faviconUrl and tags may be null, as in type 0.
                        if (_cursor_4.isNull(_cursorIndexOfTags_1)) {
                            _item_17 = null;
                        } else {
                            _item_17 = _cursor_4.getString(_cursorIndexOfTags_1);
                        }
                        final int _item_18;
                        _item_18 = _cursor_4.getInt(_cursorIndexOfBitrate_1);
                        // Arguments follow the seven columns in lookup order.
                        _result_4.add(new RadioStationEntity(_item_12, _item_13, _item_14, _item_15, _item_16, _item_17, _item_18));
                    }
                    return _result_4;
                } finally {
                    // Only the cursor closes here; finalize calls b() on the query only when
                    // queryType is exactly 4, not for larger values that also ran this branch.
                    _cursor_4.close();
                }
            }
        }
    }

    // Queries that call() does not release are released here.
    @Override
    public void finalize() throws Throwable {
        // The 0, 2 and 4 arms each call b() and return without super.finalize; 1, 3 and any other
        // value go to super.finalize.
        switch (this.queryType) {
            default:
                super.finalize();
                return;
            case 0:
                this.query.b();
                return;
            case 2:
                this.query.b();
                return;
            case 4:
                this.query.b();
                return;
        }
    }
}
