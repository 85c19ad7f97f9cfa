package app.data;

import agent.task.SqlStatements;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;


/**
 * Runs one write statement with a single parameter, binding sourceId as parameter 1. caseId
 * decides how owner is cast: 0 expects FavoriteDao, 1 ChannelPicker, and any other value
 * StoreHolder. A mismatched owner throws ClassCastException.
 */
public final class StatementExecutorCallable implements java.util.concurrent.Callable<Object> {
    public final int caseId;

    public final long sourceId;

    public final Object owner;

    public StatementExecutorCallable(Object owner, long sourceId, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            default:
                final RecordingDao owner = (RecordingDao) this.owner;
                final SharedSQLiteStatement statements2 = (MaintenanceSqlStatement) owner.idStatement;
                final RoomDatabase database2 = (RoomDatabase) owner.database;
                final SupportSQLiteStatement _stmt3 = statements2.acquire();
                _stmt3.bindLong(1, this.sourceId);
                try {
                    database2.beginTransaction();
                    try {
                        _stmt3.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        // k() runs even when execution throws, and in that case p() is skipped.
                        database2.endTransaction();
                    }
                } finally {
                    // The statement goes back through i() after k(), whether or not execution
                    // succeeded.
                    statements2.release(_stmt3);
                }
                // No affected-row count is returned; every branch yields K4.l_2.a.
                final Unit _tmp = Unit.INSTANCE;
                return _tmp;
            case 0:
                final FavoriteDao owner2 = (FavoriteDao) this.owner;
                final SharedSQLiteStatement statements1 = (SqlStatements) owner2.statements;
                final RoomDatabase database1 = (RoomDatabase) owner2.database;
                final SupportSQLiteStatement _stmt2 = statements1.acquire();
                _stmt2.bindLong(1, this.sourceId);
                try {
                    database1.beginTransaction();
                    try {
                        _stmt2.executeUpdateDelete();
                        database1.setTransactionSuccessful();
                    } finally {
                        database1.endTransaction();
                    }
                } finally {
                    statements1.release(_stmt2);
                }
                final Unit _tmp_1 = Unit.INSTANCE;
                return _tmp_1;
            case 1:
                final ChannelPicker picker = (ChannelPicker) this.owner;
                final SharedSQLiteStatement statements = (MaintenanceSqlStatement) picker.selections;
                final RoomDatabase database = (RoomDatabase) picker.blockedLocations;
                final SupportSQLiteStatement _stmt = statements.acquire();
                _stmt.bindLong(1, this.sourceId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statements.release(_stmt);
                }
                final Unit _tmp_2 = Unit.INSTANCE;
                return _tmp_2;
        }
    }
}
