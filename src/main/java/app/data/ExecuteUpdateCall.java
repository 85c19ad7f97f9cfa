package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one parameterless prepared statement chosen by variant. Nothing is bound before execution.
 */
public final class ExecuteUpdateCall implements Callable {
    public final int variant;
    public final PlaylistSourceDao dao;

    public ExecuteUpdateCall(PlaylistSourceDao playlistSourceDao, int i) {
        this.variant = i;
        this.dao = playlistSourceDao;
    }

    // Variant 0 returns Unit, the other returns the number of affected rows
    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                SharedSQLiteStatement statement = this.dao.__preparedStmtOfUpdateAll;
                RoomDatabase roomDatabase = this.dao.__db;
                SupportSQLiteStatement sqlStatement = statement.acquire();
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
            default: {
                SharedSQLiteStatement statement = this.dao.__preparedStmtOfDeleteAll;
                RoomDatabase roomDatabase = this.dao.__db;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                Integer count;
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // count is only read after b() returned normally, so it is always assigned
                        // when returned.
                        count = sqlStatement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // The statement goes back to statement.i on every path, including when c(),
                    // b() or p() throws.
                    statement.release(sqlStatement);
                }
                return count;
            }
        }
    }
}
