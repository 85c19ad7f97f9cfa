/*
 * A Callable that deletes the rows of one series inside its own transaction, using the holder's
 * shared clear statement bound to the series id.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

/** Deletes the episodes of one series in one transaction. */
public final class ClearCategoriesCallable implements Callable {
    public final TaskState holder;
    public final int seriesId;

    public ClearCategoriesCallable(TaskState holder, int seriesId) {
        this.holder = holder;
        this.seriesId = seriesId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = holder.clearStatement;
        RoomDatabase db = holder.database;
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally. This returns it to the holder even if the delete or the transaction fails.
        SupportSQLiteStatement s = statement.acquire();
        s.bindLong(1, seriesId);
        try {
            db.beginTransaction();
            try {
                s.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(s);
        }
    }
}
