/*
 * Runs one of twenty-four database jobs as a Callable: the opcode picks a method, the target is
 * cast to the holder type that job expects, and input carries its argument. Most jobs call the
 * holder database's c() first, call p() only once their work returns, and call k() in a finally
 * block, then return Unit.INSTANCE; opcode 1 returns a Long instead. Opcodes 4, 8, 11 and 15 run
 * the w_2 query held in input, turn every cursor row into an entity and return the list.
 * finalize() later calls b() on that same query object.
 */
package agent.task;

import app.data.SegmentTaskHolder;
import app.data.RadioFavoriteEntity;
import app.data.MaintenanceSqlStatement;
import app.data.ChannelPicker;
import app.data.RecentlyWatchedEntity;
import app.data.AesCmacKeyBuilder;
import app.data.EpgSeries;
import app.data.DatabaseHolder;
import app.data.TitleFavoriteEntity;
import app.data.SharedState;
import app.data.VodEntity;
import app.data.AesCmac;
import app.data.ChannelProgress;
import app.data.ChannelRepository2;
import app.data.CatalogRevisionEntity;
import app.data.FavoriteCacheEntity;
import app.data.ChannelWriter;
import app.data.ElementWrapper;
import app.data.TaskState;
import app.data.ContextAdapter;
import app.data.FavoriteDao;
import app.data.FavoriteEntity;
import app.data.EpisodeEntity;
import app.data.ChannelRepository;
import app.data.DownloadEntity;
import kotlin.Unit;
import U2.r_2;
import U2.w_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class DatabaseTask implements Callable {
    /**
     * Selects the job in call(), and in finalize() decides whether input is a query to pass to
     * b(); values 0 to 22 each have their own case, and every other value runs DatabaseTask23.
     */
    public final int opcode;
    /**
     * The chosen job casts this holder to its own type and reads its database and adapter or
     * statement fields from it; a holder of the wrong type makes call() throw ClassCastException.
     */
    public final Object target;
    /**
     * The job's argument, whose type depends on the opcode: a List, a single entity, a String, a
     * Set of Strings, or a w_2 query for opcodes 4, 8, 11 and 15.
     */
    public final Object input;

    /**
     * Stores a fixed String as input, so it fits only opcodes 6, 13, 17 and 20, the jobs that cast
     * input to String.
     */
    public DatabaseTask(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
        this.input = "talmevio";
    }

    public DatabaseTask(Object target, int opcode, Object data) {
        this.opcode = opcode;
        this.target = target;
        this.input = data;
    }

    // A query acquired under Room's own name goes in under its lost name, as the query opcodes read it.
    public DatabaseTask(Object target, int opcode, RoomSQLiteQuery query) {
        // Wrapping the query in w_2 lets the cursor jobs cast input to w_2, and lets finalize()
        // call b() on it.
        this(target, opcode, (Object) new w_2(query));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() {
        // Example: opcode 9 casts target to ChannelPicker and runs DatabaseTask9, while opcode 23,
        // 99 or -1 all reach the default and treat target as a ChannelWriter.
        switch (opcode) {
            case 0:
                return DatabaseTask0((AgentTaskDao) target);
            case 1:
                return DatabaseTask1((ChannelRepository) target);
            case 2:
                return DatabaseTask2((ElementWrapper) target);
            case 3:
                return DatabaseTask3((TaskState) target);
            case 4:
                return DatabaseTask4((TaskState) target);
            case 5:
                return DatabaseTask5((FavoriteDao) target);
            case 6:
                return DatabaseTask6((FavoriteDao) target);
            case 7:
                return DatabaseTask7((SegmentTaskHolder) target);
            case 8:
                return DatabaseTask8((ChannelPicker) target);
            case 9:
                return DatabaseTask9((ChannelPicker) target);
            case 10:
                return DatabaseTask10((AesCmacKeyBuilder) target);
            case 11:
                return DatabaseTask11((AesCmacKeyBuilder) target);
            case 12:
                return DatabaseTask12((DatabaseHolder) target);
            case 13:
                return DatabaseTask13((DatabaseHolder) target);
            case 14:
                return DatabaseTask14((SharedState) target);
            case 15:
                return DatabaseTask15((SharedState) target);
            case 16:
                return DatabaseTask16((AesCmac) target);
            case 17:
                return DatabaseTask17((AesCmac) target);
            case 18:
                return DatabaseTask18((ChannelRepository2) target);
            case 19:
                return DatabaseTask19((ChannelRepository2) target);
            case 20:
                return DatabaseTask20((ChannelRepository2) target);
            case 21:
                return DatabaseTask21((ChannelWriter) target);
            case 22:
                return DatabaseTask22((ChannelWriter) target);
            default:
                return DatabaseTask23((ChannelWriter) target);
        }
    }

    /**
     * Passes the whole input List to the adapter's m in a single call, so all elements are handled
     * between one c() and one k().
     */
    private Object DatabaseTask23(ChannelWriter holder) {
        r_2 db = (r_2) holder.database;
        // c() is called before the try, so if it throws, k() is not called; once c() returns, k()
        // runs however the body ends.
        db.c();
        try {
            ((ContextAdapter) holder.adapter).m((List) input);
            // Reached only if m returns normally; an exception skips p(), goes straight to k() in
            // the finally, then propagates out of call().
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same c/p/k bracket as DatabaseTask23, but hands a single FavoriteCacheEntity to the
     * adapter's n.
     */
    private Object DatabaseTask22(ChannelWriter holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).n((FavoriteCacheEntity) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private Object DatabaseTask21(ChannelWriter holder) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM wid_favorite_cache WHERE channelRef NOT IN (");
        Set<String> set = (Set<String>) input;
        // x gets the set size and writes into the builder between the two parentheses; the loop
        // below binds one value per element at positions 1 to set.size().
        android.support.v4.media.session.b_2.x(set.size(), sb);
        sb.append(")");
        String sql = sb.toString();
        r_2 db2 = (r_2) holder.database;
        a3.i_2 stmt = db2.d(sql);
        // Positions start at 1, as SQLite bind indexes do, and H takes the value first and the
        // position second; a set of three ids binds at 1, 2 and 3 in the set's iteration order.
        int position = 1;
        for (String id : set) {
            stmt.H(id, position);
            position += 1;
        }
        r_2 db3 = (r_2) holder.database;
        // The statement is compiled and bound before c() is called; only its b() runs inside the
        // bracket.
        db3.c();
        try {
            stmt.b();
            db3.p();
        } finally {
            db3.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the holder's shared statement with input bound as its single String parameter at
     * position 1.
     */
    private Object DatabaseTask20(ChannelRepository2 holder) {
        M3.e_2 stmt = (MaintenanceSqlStatement) holder.statements;
        r_2 db = (r_2) holder.database;
        a3.i_2 s = stmt.a();
        s.H((String) input, 1);
        try {
            db.c();
            try {
                s.b();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            // The outer finally gives s back to stmt.i even when b() or the c/p/k bracket throws,
            // so each s taken from a() inside this try is passed back to i().
            stmt.i(s);
        }
        return Unit.INSTANCE;
    }

    /**
     * Single-entity bracket: one CatalogRevisionEntity goes to the revisionAdapter's n.
     */
    private Object DatabaseTask19(ChannelRepository2 holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.revisionAdapter).n((CatalogRevisionEntity) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * List bracket: the whole input List goes to the adapter's m.
     */
    private Object DatabaseTask18(ChannelRepository2 holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).m((List) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same acquire, bind, run and release order as DatabaseTask20, using the holder's cache field
     * as the statement source and its key field as the database.
     */
    private Object DatabaseTask17(AesCmac holder) {
        M3.e_2 stmt = (MaintenanceSqlStatement) holder.cache;
        r_2 db = (r_2) holder.key;
        a3.i_2 s = stmt.a();
        s.H((String) input, 1);
        try {
            db.c();
            try {
                s.b();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            stmt.i(s);
        }
        return Unit.INSTANCE;
    }

    /**
     * Single ChannelProgress handed to the subkey field's n, with the key field used as the
     * database.
     */
    private Object DatabaseTask16(AesCmac holder) {
        r_2 db = (r_2) holder.key;
        db.c();
        try {
            ((ContextAdapter) holder.subkey).n((ChannelProgress) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the w_2 query in input against the source database and maps every row to a VodEntity;
     * the query object stays in input for finalize().
     */
    private Object DatabaseTask15(SharedState holder) {
        r_2 db = (r_2) holder.source;
        Cursor c = a.a_2.M(db, (w_2) input);
        try {
            // D turns each column name into an index once, before the loop, and the getInt and
            // getString calls below read by these indexes.
            int streamId = Z4.a_2.D(c, "streamId");
            int name = Z4.a_2.D(c, "name");
            int coverUrl = Z4.a_2.D(c, "coverUrl");
            int categoryName = Z4.a_2.D(c, "categoryName");
            int playUrl = Z4.a_2.D(c, "playUrl");
            // The list is sized from getCount(); a result with no rows returns an empty list, not
            // null.
            List<VodEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int streamId2 = c.getInt(streamId);
                String name2 = c.getString(name);
                // coverUrl and categoryName are read through isNull and may be null, while
                // streamId, name and playUrl are read directly.
                String coverUrl2 = c.isNull(coverUrl) ? null : c.getString(coverUrl);
                String categoryName2 = c.isNull(categoryName) ? null : c.getString(categoryName);
                String playUrl2 = c.getString(playUrl);
                result.add(new VodEntity(streamId2, name2, coverUrl2, categoryName2, playUrl2));
            }
            return result;
        } finally {
            // The cursor is closed in finally, whether the mapping finishes or throws.
            c.close();
        }
    }

    /**
     * List bracket on SharedState: source is the database and current is the adapter.
     */
    private Object DatabaseTask14(SharedState holder) {
        r_2 db = (r_2) holder.source;
        db.c();
        try {
            ((ContextAdapter) holder.current).m((List) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shared-statement pattern again, this time on DatabaseHolder's statements and database
     * fields.
     */
    private Object DatabaseTask13(DatabaseHolder holder) {
        M3.e_2 stmt = (MaintenanceSqlStatement) holder.statements;
        r_2 db = (r_2) holder.database;
        a3.i_2 s = stmt.a();
        s.H((String) input, 1);
        try {
            db.c();
            try {
                s.b();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            stmt.i(s);
        }
        return Unit.INSTANCE;
    }

    /**
     * Single TitleFavoriteEntity handed to the adapter's n inside the bracket.
     */
    private Object DatabaseTask12(DatabaseHolder holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).n((TitleFavoriteEntity) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps rows to EpgSeries; three of the five columns (coverUrl, categoryName, plot) go through
     * isNull, and only seriesId and name are read directly.
     */
    private Object DatabaseTask11(AesCmacKeyBuilder holder) {
        r_2 db = (r_2) holder.database;
        Cursor c = a.a_2.M(db, (w_2) input);
        try {
            int seriesId = Z4.a_2.D(c, "seriesId");
            int name = Z4.a_2.D(c, "name");
            int coverUrl = Z4.a_2.D(c, "coverUrl");
            int categoryName = Z4.a_2.D(c, "categoryName");
            int plot = Z4.a_2.D(c, "plot");
            List<EpgSeries> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int seriesId2 = c.getInt(seriesId);
                String name2 = c.getString(name);
                String coverUrl2 = c.isNull(coverUrl) ? null : c.getString(coverUrl);
                String categoryName2 = c.isNull(categoryName) ? null : c.getString(categoryName);
                String plot2 = c.isNull(plot) ? null : c.getString(plot);
                result.add(new EpgSeries(seriesId2, name2, coverUrl2, categoryName2, plot2));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * List bracket on AesCmacKeyBuilder's database and adapter.
     */
    private Object DatabaseTask10(AesCmacKeyBuilder holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).m((List) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * ChannelPicker's urlBlockedUntil field serves as the database and idBlockedUntil as the
     * adapter; n gets one RecentlyWatchedEntity.
     */
    private Object DatabaseTask9(ChannelPicker holder) {
        r_2 db = (r_2) holder.urlBlockedUntil;
        db.c();
        try {
            ((ContextAdapter) holder.idBlockedUntil).n((RecentlyWatchedEntity) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps rows to RecentlyWatchedEntity; only tvgLogo is read through isNull.
     */
    private Object DatabaseTask8(ChannelPicker holder) {
        r_2 db = (r_2) holder.urlBlockedUntil;
        Cursor c = a.a_2.M(db, (w_2) input);
        try {
            int url = Z4.a_2.D(c, "url");
            int name = Z4.a_2.D(c, "name");
            int tvgLogo = Z4.a_2.D(c, "tvgLogo");
            int watchedAt = Z4.a_2.D(c, "watchedAt");
            int sourceId = Z4.a_2.D(c, "sourceId");
            List<RecentlyWatchedEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                String url2 = c.getString(url);
                String name2 = c.getString(name);
                String tvgLogo2 = c.isNull(tvgLogo) ? null : c.getString(tvgLogo);
                long watchedAt2 = c.getLong(watchedAt);
                long sourceId2 = c.getLong(sourceId);
                // The constructor takes watchedAt and sourceId first and url, name and tvgLogo
                // after, which differs from the column order read above; swapping two arguments of
                // the same type here would still compile.
                result.add(new RecentlyWatchedEntity(watchedAt2, sourceId2, url2, name2, tvgLogo2));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Tries favorites.u's n on the input RadioFavoriteEntity; if that throws a
     * SQLiteConstraintException whose message passes one of three s0 tests, the same entity goes
     * to favorites.v's l instead. Both paths run inside one c/p/k bracket.
     */
    private Object DatabaseTask7(SegmentTaskHolder holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            p3.d_2 favorites = (p3.d_2) holder.dataHolder;
            RadioFavoriteEntity favorite = (RadioFavoriteEntity) input;
            // Insert, or update when the row already exists.
            try {
                ((U2.i_2) favorites.u).n(favorite);
            } catch (SQLiteConstraintException e) {
                String msg = e.getMessage();
                // A null message cannot be tested, so the exception is rethrown as it is.
                if (msg != null) {
                    boolean isConflict = f5.j_2.s0(msg, "unique", true)
                        || f5.j_2.s0(msg, "2067", false)
                        || f5.j_2.s0(msg, "1555", false);
                    // s0 is called with true for the word test and false for the two digit-string
                    // tests; a message matching none of them is rethrown, so p() is not reached
                    // and k() still runs.
                    if (!isConflict) {
                        throw e;
                    }
                    ((U2.i_2) favorites.v).l(favorite);
                } else {
                    throw e;
                }
            }
            // Reached once either n or the fallback l returns.
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs deleteByUrlStatement with input bound at position 1, in the same acquire, run and
     * release order as DatabaseTask20.
     */
    private Object DatabaseTask6(FavoriteDao holder) {
        M3.e_2 statements = (SqlStatements) holder.deleteByUrlStatement;
        r_2 db = (r_2) holder.database;
        a3.i_2 stmt = statements.a();
        stmt.H((String) input, 1);
        try {
            db.c();
            try {
                stmt.b();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            statements.i(stmt);
        }
        return Unit.INSTANCE;
    }

    /**
     * Single FavoriteEntity handed to the adapter's n inside the bracket.
     */
    private Object DatabaseTask5(FavoriteDao holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).n((FavoriteEntity) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps rows to EpisodeEntity; all six columns are read directly with getInt or getString, and
     * none goes through isNull.
     */
    private Object DatabaseTask4(TaskState holder) {
        r_2 db = (r_2) holder.database;
        Cursor c = a.a_2.M(db, (w_2) input);
        try {
            int episodeId = Z4.a_2.D(c, "episodeId");
            int seriesId = Z4.a_2.D(c, "seriesId");
            int season = Z4.a_2.D(c, "season");
            int episodeNum = Z4.a_2.D(c, "episodeNum");
            int title = Z4.a_2.D(c, "title");
            int playUrl = Z4.a_2.D(c, "playUrl");
            List<EpisodeEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int episodeId2 = c.getInt(episodeId);
                int seriesId2 = c.getInt(seriesId);
                int season2 = c.getInt(season);
                int episodeNum2 = c.getInt(episodeNum);
                String title2 = c.getString(title);
                String playUrl2 = c.getString(playUrl);
                result.add(new EpisodeEntity(episodeId2, seriesId2, season2, episodeNum2, title2, playUrl2));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * List bracket on TaskState's database and adapter.
     */
    private Object DatabaseTask3(TaskState holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((ContextAdapter) holder.adapter).m((List) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * List bracket with the primary field as the database and the secondary field as the adapter.
     */
    private Object DatabaseTask2(ElementWrapper holder) {
        r_2 db = (r_2) holder.primary;
        db.c();
        try {
            ((ContextAdapter) holder.secondary).m((List) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    /**
     * The only job that returns a value: o's Long for the DownloadEntity. It is computed and p()
     * is called before the return, and the finally still runs k() before call() hands the value
     * back.
     */
    private Object DatabaseTask1(ChannelRepository holder) {
        // The channelDao field is the one cast to the database, and sourceDao is the one cast to
        // the adapter.
        r_2 db = (r_2) holder.channelDao;
        db.c();
        try {
            Long id = ((ContextAdapter) holder.sourceDao).o((DownloadEntity) input);
            db.p();
            return id;
        } finally {
            db.k();
        }
    }

    /**
     * A single AgentTaskRecord is handed to the n method of the tagSize field, cast to
     * AgentTaskInsertAdapter.
     */
    private Object DatabaseTask0(AgentTaskDao holder) {
        r_2 db = (r_2) holder.database;
        db.c();
        try {
            ((AgentTaskInsertAdapter) holder.tagSize).n((AgentTaskRecord) input);
            db.p();
        } finally {
            db.k();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void finalize() throws Throwable {
        // For the four cursor opcodes, b() runs on the w_2 query in input, and every other opcode
        // goes to Object's finalize; b() is not called until the task object is collected, whether
        // or not call() ever ran.
        switch (opcode) {
            case 4:
                ((w_2) input).b();
                break;
            case 8:
                ((w_2) input).b();
                break;
            case 11:
                ((w_2) input).b();
                break;
            case 15:
                ((w_2) input).b();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
