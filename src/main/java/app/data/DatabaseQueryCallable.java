/*
 * Runs one prepared Room query against the channel DAO's database and turns the cursor into a
 * result chosen by queryKind. Kind 0 gives an Integer from the first column of the first row. Kind
 * 2 gives a list of strings, kind 3 a list of GroupCount pairs, and kinds 1 and 4 to 7 a list of
 * Channel rows. Any other kind gives a single Channel or null. Every branch closes its cursor in a
 * finally block. The query is released by call for kind 0, kinds 4 to 7 and the default, and only
 * by finalize for kinds 1, 2 and 3.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.res.MediaUtils;
import app.util.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so callers cast the Object result to the type that matches the kind
 * they passed.
 */
public final class DatabaseQueryCallable implements Callable {
   /**
    * Picks the branch in call and the release path in finalize; any value outside 0 to 7,
    * negatives included, falls to the single-row Channel branch.
    */
   public final int queryKind;
   /**
    * Only its database field is read here, cast to RoomDatabase each time a cursor is opened.
    */
   public final ChannelDao dao;
   /**
    * This callable releases the query, in call or in finalize depending on queryKind, so the
    * caller should not reuse it after handing it over.
    */
   public final RoomSQLiteQuery query;

   /**
    * Only stores the three values; nothing touches the database until call runs.
    */
   public DatabaseQueryCallable(ChannelDao dao, RoomSQLiteQuery query, int queryKind) {
      this.queryKind = queryKind;
      this.dao = dao;
      this.query = query;
   }

   // The channel loaders hand the query under its lost name (U2.w_2): the query it wraps.
   public DatabaseQueryCallable(ChannelDao dao, U2.w_2 query, int queryKind) {
      this(dao, query.query, queryKind);
   }

   @Override
   public final Object call() {
      // Each branch opens its own cursor and closes it in finally, so an exception while mapping
      // rows still closes the cursor.
      switch (this.queryKind) {
         case 0: {
            // The cursor returned here belongs to this branch, which closes it before returning.
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               // Scalar read: only column 0 of the first row is used, and an empty result gives 0
               // rather than null. For example, one row holding 42 returns Integer 42, and no rows
               // returns Integer 0.
               return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
            }
            finally {
               // The cursor is closed first and the query released last, so the query is not
               // released while a cursor built from it is still open.
               _cursor.close();
               this.query.release();
            }
         }
         case 1: {
            // the query is released in finalize() for this kind
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               // Column indexes are looked up by name once, before the row loop, and each row is
               // then read by index, so the SQL may select these eleven columns in any order.
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               // Presized to the row count; an empty result returns an empty list, never null.
               ArrayList<Channel> _collectionItem = new ArrayList<Channel>(_cursor.getCount());
               while(true) {
                  // The cursor starts before the first row, so the first moveToNext lands on row
                  // one and the loop stops after the last row.
                  if (!_cursor.moveToNext()) break;
                  // Each value is copied into a local before the Channel is built, because the
                  // next moveToNext moves the cursor to another row.
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  // Only tvgId, tvgLogo and groupTitle are checked with isNull and set to null;
                  // name, url and nameNorm are read without that check.
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle = _cursor.isNull(_cursorIndexOfGroupTitle) ? null : _cursor.getString(_cursorIndexOfGroupTitle);
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  // Rows are appended in cursor order, so the list keeps whatever ordering the SQL
                  // produced.
                  _collectionItem.add(new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm));
               }
               return _collectionItem;
            }
            finally {
               // Unlike kinds 4 to 7, this finally block closes only the cursor and leaves the
               // query unreleased.
               _cursor.close();
            }
         }
         case 2: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               // Single-column list: each row is read by position from column 0, so the SQL has to
               // select the wanted string first.
               ArrayList<String> _collectionItem = new ArrayList<String>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  _collectionItem.add(_cursor.getString(0));
               }
               return _collectionItem;
            }
            finally {
               // As with kind 1, call closes only the cursor, and finalize releases the query.
               _cursor.close();
            }
         }
         case 3: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               // Two positional columns per row: column 0 is a title that may be NULL, column 1
               // its count. For example, rows (News, 12) and (NULL, 3) become GroupCount(News, 12)
               // and GroupCount(null, 3).
               ArrayList<GroupCount> _collectionItem = new ArrayList<GroupCount>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  String _tmpTitle;
                  if (_cursor.isNull(0)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(0);
                  }
                  int _tmpCount = _cursor.getInt(1);
                  _collectionItem.add(new GroupCount(_tmpTitle, _tmpCount));
               }
               return _collectionItem;
            }
            finally {
               // The query for this kind is also left for finalize to release.
               _cursor.close();
            }
         }
         // Kinds 4 to 7 repeat kind 1's Channel mapping line for line and differ only in releasing
         // the query in finally. A change to Channel's columns therefore has to be made in all
         // five list branches and in the default branch.
         case 4: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               // Presized like kind 1; an empty cursor gives an empty list.
               ArrayList<Channel> _collectionItem = new ArrayList<Channel>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle = _cursor.isNull(_cursorIndexOfGroupTitle) ? null : _cursor.getString(_cursorIndexOfGroupTitle);
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  // nameNorm is read without a NULL check, as in every Channel branch.
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  _collectionItem.add(new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm));
               }
               return _collectionItem;
            }
            finally {
               _cursor.close();
               // Because the query is released here, finalize for this kind goes straight to
               // super.finalize and does not release it a second time.
               this.query.release();
            }
         }
         // Same Channel list mapping as kind 4; only the queryKind value tells the two apart.
         case 5: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               ArrayList<Channel> _collectionItem = new ArrayList<Channel>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle = _cursor.isNull(_cursorIndexOfGroupTitle) ? null : _cursor.getString(_cursorIndexOfGroupTitle);
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  _collectionItem.add(new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm));
               }
               return _collectionItem;
            }
            finally {
               _cursor.close();
               this.query.release();
            }
         }
         // Channel list once more, identical to kinds 4 and 5 in mapping and release.
         case 6: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               ArrayList<Channel> _collectionItem = new ArrayList<Channel>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle = _cursor.isNull(_cursorIndexOfGroupTitle) ? null : _cursor.getString(_cursorIndexOfGroupTitle);
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  _collectionItem.add(new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm));
               }
               return _collectionItem;
            }
            finally {
               _cursor.close();
               this.query.release();
            }
         }
         // Last of the Channel list kinds; its release matches kinds 4 to 6.
         case 7: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               ArrayList<Channel> _collectionItem = new ArrayList<Channel>(_cursor.getCount());
               while(true) {
                  if (!_cursor.moveToNext()) break;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle = _cursor.isNull(_cursorIndexOfGroupTitle) ? null : _cursor.getString(_cursorIndexOfGroupTitle);
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  _collectionItem.add(new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm));
               }
               return _collectionItem;
            }
            finally {
               _cursor.close();
               this.query.release();
            }
         }
         // Any kind not listed above lands here and returns at most one Channel.
         default: {
            Cursor _cursor = DbUtil.query((RoomDatabase)this.dao.database, this.query);
            try {
               int _cursorIndexOfId = MediaUtils.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = MediaUtils.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUrl = MediaUtils.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTvgId = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgId");
               int _cursorIndexOfTvgLogo = MediaUtils.getColumnIndexOrThrow(_cursor, "tvgLogo");
               int _cursorIndexOfGroupTitle = MediaUtils.getColumnIndexOrThrow(_cursor, "groupTitle");
               int _cursorIndexOfSortOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
               int _cursorIndexOfSourceId = MediaUtils.getColumnIndexOrThrow(_cursor, "sourceId");
               int _cursorIndexOfGeneration = MediaUtils.getColumnIndexOrThrow(_cursor, "generation");
               int _cursorIndexOfGroupOrder = MediaUtils.getColumnIndexOrThrow(_cursor, "groupOrder");
               int _cursorIndexOfNameNormAlias = MediaUtils.getColumnIndexOrThrow(_cursor, "nameNorm");
               // Typed as Object so the method can return null when no row matches.
               Object _result;
               // Only the first row is mapped and any further rows are ignored; an empty cursor
               // yields null, for example for a lookup by an id that has no row.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  String _tmpTvgId = _cursor.isNull(_cursorIndexOfTvgId) ? null : _cursor.getString(_cursorIndexOfTvgId);
                  String _tmpTvgLogo = _cursor.isNull(_cursorIndexOfTvgLogo) ? null : _cursor.getString(_cursorIndexOfTvgLogo);
                  String _tmpGroupTitle;
                  if (!_cursor.isNull(_cursorIndexOfGroupTitle)) {
                     _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                  } else {
                     _tmpGroupTitle = null;
                  }
                  int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                  long _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                  int _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                  int _tmpGroupOrder = _cursor.getInt(_cursorIndexOfGroupOrder);
                  String _tmpNameNorm = _cursor.getString(_cursorIndexOfNameNormAlias);
                  _result = new Channel(_tmpId, _tmpName, _tmpUrl, _tmpTvgId, _tmpTvgLogo, _tmpGroupTitle, _tmpSortOrder, _tmpSourceId, _tmpGeneration, _tmpGroupOrder, _tmpNameNorm);
               } else {
                  _result = null;
               }
               return _result;
            }
            finally {
               // Both the cursor and the query are finished before the Channel or null is
               // returned, so a single-row lookup leaves nothing for finalize.
               _cursor.close();
               this.query.release();
            }
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // Called when the garbage collector reclaims this callable. Kinds 1, 2 and 3 release their
      // query here because call never does for them, and they return without calling
      // super.finalize.
      switch (this.queryKind) {
         case 1:
            this.query.release();
            return;
         case 2:
            this.query.release();
            return;
         case 3:
            this.query.release();
            return;
         // Kind 0, kinds 4 to 7 and the default already released the query in call, so only the
         // superclass finalize runs.
         default:
            super.finalize();
      }
   }
}
