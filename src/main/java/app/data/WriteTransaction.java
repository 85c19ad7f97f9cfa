/*
 * Runs one pooled SQL statement inside a database transaction, binding scope to the first
 * parameter and key to the second. The statement comes from the holder's shared pool and is
 * returned to it afterwards, whether or not the run succeeds.
 */
package app.data;

import app.room.SqlDatabase;
import app.shared.SharedStatement;
import app.db.SqlStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class WriteTransaction implements Callable {
    public final DatabaseHolder holder;
    public final String scope;
    public final String key;

    public WriteTransaction(DatabaseHolder holder, String scope, String key) {
        this.holder = holder;
        this.scope = scope;
        this.key = key;
    }

    @Override
    public final Object call() {
        DatabaseHolder holder1 = holder;
        SharedStatement state = (MaintenanceSqlStatement) holder1.pool;
        SqlDatabase db = (SqlDatabase) holder1.database;
        SqlStatement statement = state.obtain();
        statement.bind(scope, 1);
        statement.bind(key, 2);
        try {
            db.begin();
            try {
                statement.run();
                // Only reached when run returns normally, so a throwing statement leaves the
                // transaction to be ended without being marked successful.
                db.markSuccessful();
            } finally {
                db.end();
            }
        } finally {
            // Hand the statement back to the shared pool
            state.recycle(statement);
        }
        return Unit.INSTANCE;
    }
}
