package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Picks one of two prepared single-id statements by variant. Any value other than 0 takes the
 * second statement, so only 0 reaches the first.
 */
public final class SetActiveGenerationCall implements Callable {
    public final int variant;
    public final PlaylistSourceDao dao;
    public final long id;

    public SetActiveGenerationCall(PlaylistSourceDao playlistSourceDao, long j, int i) {
        this.variant = i;
        this.dao = playlistSourceDao;
        this.id = j;
    }

    // Both variants run a single-id statement; they differ only in which one
    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                SharedSQLiteStatement statement = this.dao.__preparedStmtOfUpdateById;
                RoomDatabase roomDatabase = this.dao.__db;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                // The id is bound before the try. This way statement.i gets the statement back
                // even when c() throws.
                sqlStatement.bindLong(1, this.id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        // p() is reached only if b() returned normally. k() runs on every path.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
                // The result of b() is discarded, so every call returns the same K4.l_2.a.
                return Unit.INSTANCE;
            }
            default: {
                SharedSQLiteStatement statement = this.dao.__preparedStmtOfUpdateById_1;
                RoomDatabase roomDatabase = this.dao.__db;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, this.id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
