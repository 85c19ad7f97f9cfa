/*
 * Binds one long at position 1 of a shared statement and executes it, with the owner's type chosen
 * by caseId. 0 expects a FavoriteDao and its statements, 1 a ChannelPicker using selectionCache as
 * the statement and urlBlockedUntil as the database, and any other value a StoreHolder with
 * idStatement. All three branches share the same c(), b(), p(), k() and i() order and return
 * K4.l_2.a.
 */
package app.data;

import agent.task.SqlStatements;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


public final class StatementExecutorCallable implements java.util.concurrent.Callable<Object> {
    public final int caseId;

    public final long sourceId;

    /**
     * Typed as Object because its class depends on caseId; a mismatch throws ClassCastException in
     * call().
     */
    public final Object owner;

    public StatementExecutorCallable(Object owner, long sourceId, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            // Written first, yet it matches only ids other than 0 and 1.
            default:
                final StoreHolder owner = (StoreHolder) this.owner;
                final M3.e_2 statements2 = (MaintenanceSqlStatement) owner.idStatement;
                final U2.r_2 database2 = (U2.r_2) owner.database;
                final a3.i_2 _stmt3 = statements2.a();
                _stmt3.B(1, this.sourceId);
                try {
                    database2.c();
                    try {
                        // p() runs only if b() returns. k() follows in the inner finally and i()
                        // in the outer one, so the statement is handed back even when execution
                        // throws.
                        _stmt3.b();
                        database2.p();
                    } finally {
                        database2.k();
                    }
                } finally {
                    statements2.i(_stmt3);
                }
                final K4.l_2 _tmp = K4.l_2.a;
                return _tmp;
            case 0:
                final FavoriteDao owner2 = (FavoriteDao) this.owner;
                final M3.e_2 statements1 = (SqlStatements) owner2.statements;
                final U2.r_2 database1 = (U2.r_2) owner2.database;
                final a3.i_2 _stmt2 = statements1.a();
                _stmt2.B(1, this.sourceId);
                try {
                    database1.c();
                    try {
                        _stmt2.b();
                        database1.p();
                    } finally {
                        database1.k();
                    }
                } finally {
                    statements1.i(_stmt2);
                }
                final K4.l_2 _tmp_1 = K4.l_2.a;
                return _tmp_1;
            case 1:
                final ChannelPicker picker = (ChannelPicker) this.owner;
                final M3.e_2 statements = (MaintenanceSqlStatement) picker.selectionCache;
                // In this branch the database comes from the picker's urlBlockedUntil field, cast
                // to U2.r_2.
                final U2.r_2 database = (U2.r_2) picker.urlBlockedUntil;
                final a3.i_2 _stmt = statements.a();
                _stmt.B(1, this.sourceId);
                try {
                    database.c();
                    try {
                        _stmt.b();
                        database.p();
                    } finally {
                        database.k();
                    }
                } finally {
                    statements.i(_stmt);
                }
                final K4.l_2 _tmp_2 = K4.l_2.a;
                return _tmp_2;
        }
    }
}
