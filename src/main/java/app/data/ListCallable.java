/*
 * Room Callable that writes a whole radio list in one transaction and returns Unit to the suspend
 * caller.
 */
package app.data;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/** Inserts a list of radio rows in one transaction: kind 0 stations, any other kind countries. */
public final class ListCallable implements Callable {
    public final SegmentTaskHolder holder;
    public final List items;
    public final int kind;

    public ListCallable(SegmentTaskHolder holder, List items, int kind) {
        this.holder = holder;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        RoomDatabase db = holder.database;
        db.beginTransaction();
        try {
            (kind == 0 ? holder.stationAdapter : holder.countryAdapter).insert(items);
            db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls back, so an insert that throws leaves
            // none of the list written.
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
