/*
 * Runs one of the repository's two maintenance statements inside a Room transaction and returns
 * Unit; the variant chooses between clearStatements and deleteStatements. Both branches follow the
 * same order: take a statement from the holder, begin the transaction, call b on it, mark success,
 * end the transaction, and finally hand the statement back to the holder in an outer finally.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
    // 0 runs the clear statement, anything else the delete statement.
    public final int variant;
    public final ChannelRepository2 repository;

    public DeleteCallable(ChannelRepository2 channelRepository2, int variant) {
        this.variant = variant;
        this.repository = channelRepository2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0: {
                ChannelRepository2 repository = this.repository;
                M3.e_2 maintenanceSqlStatement = (MaintenanceSqlStatement) repository.clearStatements;
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) repository.database;
                // Taken before the transaction begins so that the outer finally can give it back
                // to the same holder whatever happens inside.
                a3.i_2 statement = maintenanceSqlStatement.a();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.b();
                        // Reached only if the statement call returns normally; an exception skips
                        // it, endTransaction then rolls the work back, and the exception
                        // propagates.
                        roomDatabase.setTransactionSuccessful();
                        return K4.Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Runs after endTransaction, on success and on failure alike, with the same
                    // object that a() returned.
                    maintenanceSqlStatement.i(statement);
                }
            }
            default: {
                ChannelRepository2 repository = this.repository;
                // Same sequence as the clear branch; only the statement holder differs.
                M3.e_2 maintenanceSqlStatement = (MaintenanceSqlStatement) repository.deleteStatements;
                U2.RoomDatabase roomDatabase = (U2.RoomDatabase) repository.database;
                a3.i_2 statement = maintenanceSqlStatement.a();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.b();
                        roomDatabase.setTransactionSuccessful();
                        return K4.Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    maintenanceSqlStatement.i(statement);
                }
            }
        }
    }
}
