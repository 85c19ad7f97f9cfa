/*
 * Performs a single write of one PlaylistSourceEntity inside a Room transaction, using the DAO's
 * adapters; the variant chooses between the insert adapter and the deletion adapter. The insert
 * branch returns the Long the adapter gives back, and the delete branch returns Unit.
 */
package app.data;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class LongOrDeleteCallable implements Callable {
    // 0 inserts the item and returns its row id, anything else deletes it.
    public final int variant;
    public final PlaylistSourceEntity item;
    public final PlaylistSourceDao dao;

    public LongOrDeleteCallable(PlaylistSourceDao playlistSourceDao, PlaylistSourceEntity playlistSourceEntity, int variant) {
        this.variant = variant;
        this.dao = playlistSourceDao;
        this.item = playlistSourceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0: {
                PlaylistSourceDao playlistSourceDao = this.dao;
                U2.RoomDatabase roomDatabase = playlistSourceDao.database;
                roomDatabase.beginTransaction();
                try {
                    Long rowId = playlistSourceDao.insertAdapter.o(this.item);
                    // Marked successful only after the adapter call returns. If that call throws,
                    // endTransaction rolls back and the exception propagates, so no row id is
                    // returned.
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                PlaylistSourceDao playlistSourceDao = this.dao;
                U2.RoomDatabase roomDatabase = playlistSourceDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Same transaction pattern as the insert branch, but the result is Unit rather
                    // than any value from the adapter.
                    playlistSourceDao.deletionAdapter.l(this.item);
                    roomDatabase.setTransactionSuccessful();
                    return K4.Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}
