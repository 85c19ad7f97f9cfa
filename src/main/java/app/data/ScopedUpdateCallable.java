/*
 * Executes the owner's scopedStatement with three bound values: scope at position 1, timestamp at
 * 2 and cutoff at 3. It runs inside c(), p() and k() on the owner's database and returns K4.l_2.a.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class ScopedUpdateCallable implements Callable<Object> {
    public final StoreHolder owner;

    public final String scope;

    public final long timestamp;

    public final long cutoff;


    public ScopedUpdateCallable(final StoreHolder owner, final String scope, final long timestamp, final long cutoff) {
        this.owner = owner;
        this.scope = scope;
        this.timestamp = timestamp;
        this.cutoff = cutoff;
    }

    @Override
    public final Object call() {
        final M3.e_2 statements1 = (MaintenanceSqlStatement) this.owner.scopedStatement;
        final U2.r_2 database1 = (U2.r_2) this.owner.database;
        final a3.i_2 _stmt1 = statements1.a();
        // H takes the string first and the position second, the reverse of B on the next lines.
        _stmt1.H(this.scope, 1);
        _stmt1.B(2, this.timestamp);
        _stmt1.B(3, this.cutoff);
        try {
            database1.c();
            try {
                _stmt1.b();
                database1.p();
            } finally {
                database1.k();
            }
        } finally {
            // i() gets the statement in the outer finally, after k(), whether the execution
            // succeeded or threw.
            statements1.i(_stmt1);
        }
        final K4.l_2 _tmp_2 = K4.l_2.a;
        return _tmp_2;
    }
}
