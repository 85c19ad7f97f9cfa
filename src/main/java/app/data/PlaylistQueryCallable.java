/*
 * Runs a prepared query against the owning FavoriteDao's database and turns the cursor into a
 * list. Query type 0 builds FavoriteEntity rows, and every other type collects the first column as
 * strings. call() closes the cursor in each branch but leaves the query alone, and finalize calls
 * b() on it for every type.
 */
package app.data;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class PlaylistQueryCallable implements Callable<Object> {
    /**
     * 0 selects the FavoriteEntity mapping; any other value takes the single-column branch.
     */
    public final int queryType;

    public final FavoriteDao owner;

    public final U2.w_2 query;


    public PlaylistQueryCallable(final FavoriteDao owner, final U2.w_2 query, final int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.query = query;
    }

    // Callers that acquire Room's query under its own name hand it here: the lost name wraps it.
    public PlaylistQueryCallable(final FavoriteDao owner, final RoomSQLiteQuery query, final int queryType) {
        this(owner, new U2.w_2(query), queryType);
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                final Cursor _cursor = a.a_2.M((U2.r_2) this.owner.database, this.query);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row.
                    final int _cursorIndexOfUrl = Z4.a_2.D(_cursor, "url");
                    final int _cursorIndexOfName = Z4.a_2.D(_cursor, "name");
                    final int _cursorIndexOfTvgLogo = Z4.a_2.D(_cursor, "tvgLogo");
                    final int _cursorIndexOfAddedAt = Z4.a_2.D(_cursor, "addedAt");
                    final int _cursorIndexOfSourceId = Z4.a_2.D(_cursor, "sourceId");
                    final java.util.ArrayList<FavoriteEntity> _result = new java.util.ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(_cursorIndexOfUrl);
                        final String _item_1;
                        _item_1 = _cursor.getString(_cursorIndexOfName);
                        final String _item_2;
                        // tvgLogo is the only column checked for NULL; url and name are read
                        // directly.
                        if (_cursor.isNull(_cursorIndexOfTvgLogo)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(_cursorIndexOfTvgLogo);
                        }
                        final long _item_3;
                        _item_3 = _cursor.getLong(_cursorIndexOfAddedAt);
                        final long _item_4;
                        _item_4 = _cursor.getLong(_cursorIndexOfSourceId);
                        // The constructor takes addedAt and sourceId first, then url, name and
                        // tvgLogo, which is not the lookup order above.
                        _result.add(new FavoriteEntity(_item_3, _item_4, _item, _item_1, _item_2));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            default: {
                final Cursor _cursor_1 = a.a_2.M((U2.r_2) this.owner.database, this.query);
                try {
                    // Sized from getCount() up front. Only column 0 is read, by position, so the
                    // query's first selected column is what lands in the list.
                    final ArrayList<String> _result_1 = new ArrayList<String>(_cursor_1.getCount());
                    while (_cursor_1.moveToNext()) {
                        final String _item_5;
                        _item_5 = _cursor_1.getString(0);
                        _result_1.add(_item_5);
                    }
                    return _result_1;
                } finally {
                    _cursor_1.close();
                }
            }
        }
    }

    // The query is released once the callable is collected.
    @Override
    public final void finalize() {
        // Both arms call b(), so no query type is left out.
        switch (this.queryType) {
            default:
                this.query.b();
                return;
            case 0:
                this.query.b();
                return;
        }
    }
}
