/*
 * Room Callable that deletes, in one transaction, the station rows matching an id, through the
 * holder's shared delete statement.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

/** Deletes the radio stations of one country in one transaction (the callers pass kind 1). */
public final class PlaylistIdCallable implements Callable {
    public final SegmentTaskHolder holder;
    public final String id;
    public final int kind;

    public PlaylistIdCallable(SegmentTaskHolder holder, String id, int kind) {
        this.holder = holder;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = holder.deleteByCountryStatement;
        RoomDatabase db = holder.database;
        SupportSQLiteStatement s = statement.acquire();
        // The id fills the statement's single placeholder before the transaction starts.
        s.bindString(1, id);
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
            // Released in the outer finally, so the shared statement goes back even when the
            // transaction or the delete throws.
            statement.release(s);
        }
    }
}
