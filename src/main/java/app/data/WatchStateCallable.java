/*
 * Runs one prepared Room query against the database held in the dao's key field and maps rows into
 * ChannelProgress records built from fourteen columns. Kind 0 returns every row as a list and
 * leaves releasing the query to finalize. Any other kind returns the first row or null and
 * releases the query in call. Both branches close the cursor in finally, and the column mapping is
 * written out in each, so a schema change has to be made in both places.
 */
package app.data;

import app.util.DbUtil;

import app.res.MediaUtils;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so callers cast the result to a list or a single ChannelProgress according to
 * queryKind.
 */
public final class WatchStateCallable implements Callable {
   /**
    * 0 selects the list branch; every other value, negatives included, selects the single-row
    * branch.
    */
   public final int queryKind;
   /**
    * Only its key field is read, cast to RoomDatabase when the cursor is opened.
    */
   public final AesCmac dao;
   /**
    * Released by finalize for kind 0 or by call for other kinds, never by both.
    */
   public final RoomSQLiteQuery query;

   public WatchStateCallable(AesCmac dao, RoomSQLiteQuery query, int queryKind) {
      this.queryKind = queryKind;
      this.dao = dao;
      this.query = query;
   }

   // The watch progress DAO's read hands the query under its lost name (database.SqlQuery): the query it wraps.
   public WatchStateCallable(AesCmac dao, database.SqlQuery query, int queryKind) {
      this(dao, query.query, queryKind);
   }

   @Override
   public final Object call() {
      switch (this.queryKind) {
         case 0: {
            // the query is released in finalize() for this kind
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.key, this.query);
            try {
               // Both branches look up all fourteen column indexes by name before reading rows, so
               // the SQL may select the columns in any order.
               int _cursorIndexOfScope = MediaUtils.getColumnIndexOrThrow(_cursor, "scope");
               int _cursorIndexOfKey = MediaUtils.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfKind = MediaUtils.getColumnIndexOrThrow(_cursor, "kind");
               int _cursorIndexOfTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPosterUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "posterUrl");
               int _cursorIndexOfCategory = MediaUtils.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfSeriesId = MediaUtils.getColumnIndexOrThrow(_cursor, "seriesId");
               int _cursorIndexOfSeriesName = MediaUtils.getColumnIndexOrThrow(_cursor, "seriesName");
               int _cursorIndexOfSeason = MediaUtils.getColumnIndexOrThrow(_cursor, "season");
               int _cursorIndexOfEpisode = MediaUtils.getColumnIndexOrThrow(_cursor, "episode");
               int _cursorIndexOfPositionMs = MediaUtils.getColumnIndexOrThrow(_cursor, "positionMs");
               int _cursorIndexOfDurationMs = MediaUtils.getColumnIndexOrThrow(_cursor, "durationMs");
               int _cursorIndexOfWatched = MediaUtils.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfUpdatedAt = MediaUtils.getColumnIndexOrThrow(_cursor, "updatedAt");
               // Presized to the row count; no rows gives an empty list rather than null.
               ArrayList<ChannelProgress> _collectionItem = new ArrayList<ChannelProgress>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  // scope, key, kind and title are read without a NULL check; the four text
                  // columns after them are checked and become null.
                  String _tmpScope = _cursor.getString(_cursorIndexOfScope);
                  String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                  String _tmpKind = _cursor.getString(_cursorIndexOfKind);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpPosterUrl = _cursor.isNull(_cursorIndexOfPosterUrl) ? null : _cursor.getString(_cursorIndexOfPosterUrl);
                  String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                  String _tmpSeriesId = _cursor.isNull(_cursorIndexOfSeriesId) ? null : _cursor.getString(_cursorIndexOfSeriesId);
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  // season and episode go through isNull before boxing, so a missing value stays
                  // null instead of becoming an Integer.
                  Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                  Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                  long _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
                  long _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
                  // watched is stored as an integer, and any nonzero value reads as true: 1 gives
                  // true and 0 gives false.
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _collectionItem.add(new ChannelProgress(_tmpScope, _tmpKey, _tmpKind, _tmpTitle, _tmpPosterUrl, _tmpCategory, _tmpSeriesId, _tmpSeriesName, _tmpSeason, _tmpEpisode, _tmpPositionMs, _tmpDurationMs, _tmpWatched, _tmpUpdatedAt));
               }
               return _collectionItem;
            }
            finally {
               // Only the cursor closes here; the query stays unreleased after this call.
               _cursor.close();
            }
         }
         // Single-row lookup: the first row becomes a ChannelProgress, any extra rows are ignored,
         // and an empty cursor gives null.
         default: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.key, this.query);
            try {
               int _cursorIndexOfScope = MediaUtils.getColumnIndexOrThrow(_cursor, "scope");
               int _cursorIndexOfKey = MediaUtils.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfKind = MediaUtils.getColumnIndexOrThrow(_cursor, "kind");
               int _cursorIndexOfTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfPosterUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "posterUrl");
               int _cursorIndexOfCategory = MediaUtils.getColumnIndexOrThrow(_cursor, "category");
               int _cursorIndexOfSeriesId = MediaUtils.getColumnIndexOrThrow(_cursor, "seriesId");
               int _cursorIndexOfSeriesName = MediaUtils.getColumnIndexOrThrow(_cursor, "seriesName");
               int _cursorIndexOfSeason = MediaUtils.getColumnIndexOrThrow(_cursor, "season");
               int _cursorIndexOfEpisode = MediaUtils.getColumnIndexOrThrow(_cursor, "episode");
               int _cursorIndexOfPositionMs = MediaUtils.getColumnIndexOrThrow(_cursor, "positionMs");
               int _cursorIndexOfDurationMs = MediaUtils.getColumnIndexOrThrow(_cursor, "durationMs");
               int _cursorIndexOfWatched = MediaUtils.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfUpdatedAt = MediaUtils.getColumnIndexOrThrow(_cursor, "updatedAt");
               Object _result;
               if (_cursor.moveToFirst()) {
                  String _tmpScope = _cursor.getString(_cursorIndexOfScope);
                  String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                  String _tmpKind = _cursor.getString(_cursorIndexOfKind);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpPosterUrl = _cursor.isNull(_cursorIndexOfPosterUrl) ? null : _cursor.getString(_cursorIndexOfPosterUrl);
                  String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                  String _tmpSeriesId = _cursor.isNull(_cursorIndexOfSeriesId) ? null : _cursor.getString(_cursorIndexOfSeriesId);
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                  // Same NULL rule for episode as in the list branch, written as an if instead of
                  // a ternary.
                  Integer _tmpEpisode = null;
                  if (!_cursor.isNull(_cursorIndexOfEpisode)) {
                     _tmpEpisode = Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                  }
                  long _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
                  long _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _result = new ChannelProgress(_tmpScope, _tmpKey, _tmpKind, _tmpTitle, _tmpPosterUrl, _tmpCategory, _tmpSeriesId, _tmpSeriesName, _tmpSeason, _tmpEpisode, _tmpPositionMs, _tmpDurationMs, _tmpWatched, _tmpUpdatedAt);
               } else {
                  _result = null;
               }
               return _result;
            }
            finally {
               // The cursor is closed first and the query released last, which leaves nothing for
               // finalize in this kind.
               _cursor.close();
               this.query.release();
            }
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // For kind 0 this garbage-collection hook is the only place the query is released, and that
      // path skips super.finalize; other kinds go straight to the superclass.
      switch (this.queryKind) {
         case 0:
            this.query.release();
            return;
         default:
            super.finalize();
      }
   }
}
