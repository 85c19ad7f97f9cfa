/*
 * Maps a numeric statement id to one fixed SQL string, which the base class M3.e_2 reads through
 * b(); callers choose the statement by the id they pass to the constructor. Ids 0 to 28 each have
 * their own text. Every other id, including 29 and negatives, falls to the default
 * generation-increment update. The texts cover watch history, recordings, scheduled recordings,
 * catalog and favorite caches and work-tracking tables, with ? marks that the caller binds in
 * order.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MaintenanceSqlStatement extends M3.e_2 {
    /**
     * Fixed at construction; it alone decides which SQL text b() returns.
     */
    public final int statementId;


    /**
     * Both constructors only store the id; they differ just in the database type handed to the
     * base class.
     */
    public MaintenanceSqlStatement(final U2.r_2 database, final int statementId) {
        super(database);
        this.statementId = statementId;
    }

    // The DAOs written from their calls hold Room's RoomDatabase: the same statements on it.
    public MaintenanceSqlStatement(final RoomDatabase database, final int statementId) {
        super(database);
        this.statementId = statementId;
    }

    @Override
    public final String b() {
        switch (this.statementId) {
            case 0: {
                final String _query = "DELETE FROM recently_watched WHERE sourceId = ?";
                return _query;
            }
            case 1: {
                // Keeps every row whose url appears among the 50 newest rows by watchedAt. With 60
                // rows and 60 distinct urls, the 10 oldest go. If a url repeats, older rows with
                // that url also survive, so more than 50 rows can remain.
                final String _query_1 = "DELETE FROM recently_watched WHERE url NOT IN (SELECT url FROM recently_watched ORDER BY watchedAt DESC LIMIT 50)";
                return _query_1;
            }
            case 2: {
                final String _query_2 = "DELETE FROM recently_watched";
                return _query_2;
            }
            case 3: {
                final String _query_3 = "DELETE FROM recordings WHERE id = ?";
                return _query_3;
            }
            case 4: {
                final String _query_4 = "UPDATE recordings SET title = ?, updatedAt = ? WHERE id = ?";
                return _query_4;
            }
            case 5: {
                final String _query_5 = "DELETE FROM scheduled_recordings WHERE id = ?";
                return _query_5;
            }
            case 6: {
                // Rows in SCHEDULED or RECORDING state are never deleted here, whatever their
                // endAt; the bound value is compared with a strict less-than.
                final String _query_6 = "DELETE FROM scheduled_recordings WHERE state NOT IN ('SCHEDULED', 'RECORDING') AND endAt < ?";
                return _query_6;
            }
            case 7: {
                final String _query_7 = "DELETE FROM series_items";
                return _query_7;
            }
            case 8: {
                // key is wrapped in backticks because KEY is an SQLite keyword; the watch_progress
                // delete below does the same.
                final String _query_8 = "DELETE FROM title_favorites WHERE scope = ? AND `key` = ?";
                return _query_8;
            }
            case 9: {
                final String _query_9 = "DELETE FROM title_favorites WHERE scope = ?";
                return _query_9;
            }
            case 10: {
                final String _query_10 = "DELETE FROM vod_items";
                return _query_10;
            }
            case 11: {
                final String _query_11 = "DELETE FROM watch_progress WHERE scope = ? AND `key` = ?";
                return _query_11;
            }
            case 12: {
                final String _query_12 = "DELETE FROM watch_progress WHERE scope = ?";
                return _query_12;
            }
            case 13: {
                final String _query_13 = "DELETE FROM wid_catalog_cache WHERE contentType = ?";
                return _query_13;
            }
            case 14: {
                final String _query_14 = "DELETE FROM wid_catalog_revision";
                return _query_14;
            }
            case 15: {
                final String _query_15 = "DELETE FROM wid_catalog_cache";
                return _query_15;
            }
            case 16: {
                final String _query_16 = "DELETE FROM wid_favorite_cache WHERE channelRef = ?";
                return _query_16;
            }
            case 17: {
                final String _query_17 = "UPDATE wid_favorite_cache SET pendingOp = NULL WHERE channelRef = ?";
                return _query_17;
            }
            case 18: {
                final String _query_18 = "DELETE FROM wid_favorite_cache";
                return _query_18;
            }
            case 19: {
                // Binds two values, work spec id and generation, while the next statement binds
                // only the id and matches every generation.
                final String _query_19 = "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
                return _query_19;
            }
            case 20: {
                final String _query_20 = "DELETE FROM SystemIdInfo where work_spec_id=?";
                return _query_20;
            }
            case 21: {
                final String _query_21 = "DELETE from WorkProgress where work_spec_id=?";
                return _query_21;
            }
            case 22: {
                final String _query_22 = "DELETE FROM WorkProgress";
                return _query_22;
            }
            case 23: {
                final String _query_23 = "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
                return _query_23;
            }
            case 24: {
                final String _query_24 = "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
                return _query_24;
            }
            case 25: {
                // 9223372036854775807 is Long.MAX_VALUE; a row changes only when the bound
                // generation still equals its next_schedule_time_override_generation.
                final String _query_25 = "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
                return _query_25;
            }
            case 26: {
                final String _query_26 = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
                return _query_26;
            }
            case 27: {
                // Binds nothing and sets -1 on every workspec row whose state is outside 2, 3 and
                // 5.
                final String _query_27 = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
                return _query_27;
            }
            case 28: {
                // A row in state 2, 3 or 5 is deleted only when no dependency row names it as
                // prerequisite of a work spec outside those states; the COUNT(*)=0 subquery is
                // evaluated for each candidate row.
                final String _query_28 = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
                return _query_28;
            }
            default: {
                // Reached for id 29 and for any id without a case of its own.
                final String _query_29 = "UPDATE workspec SET generation=generation+1 WHERE id=?";
                return _query_29;
            }
        }
    }
}
