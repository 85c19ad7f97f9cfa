/*
 * Runs one write statement taken from the repository's client holder inside a Room transaction and
 * returns Unit. value, externalId, sourceId and updatedAt are passed to the statement with
 * positions 1 to 4. The statement is handed back to the holder in an outer finally after the
 * transaction ends.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import agent.task.SqlStatements;

import java.util.concurrent.Callable;

public final class UpsertCallable2 implements Callable {
    public final String externalId;
    public final long sourceId;
    public final long updatedAt;
    public final String value;
    public final ChannelRepository repository;

    /**
     * Parameter order differs from field order: value comes before externalId, followed by
     * sourceId and updatedAt.
     */
    public UpsertCallable2(ChannelRepository channelRepository, String value, String externalId, long sourceId, long updatedAt) {
        this.repository = channelRepository;
        this.value = value;
        this.externalId = externalId;
        this.sourceId = sourceId;
        this.updatedAt = updatedAt;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ChannelRepository channelRepository = this.repository;
        M3.e_2 sqlStatements = (SqlStatements) channelRepository.client;
        U2.RoomDatabase roomDatabase = (U2.RoomDatabase) channelRepository.channelDao;
        // Taken before either try block; the outer finally gives it back to the same holder once
        // the transaction has ended.
        a3.i_2 statement = sqlStatements.a();
        statement.H(this.value, 1);
        String externalId = this.externalId;
        // A null externalId goes through n(2) instead of H, so H only ever receives a non-null
        // string at position 2.
        if (externalId == null) {
            statement.n(2);
        } else {
            statement.H(externalId, 2);
        }
        statement.B(3, this.sourceId);
        statement.B(4, this.updatedAt);
        try {
            // The transaction begins after all four values are set, so only the statement call
            // itself runs inside it; a throw there skips setTransactionSuccessful, and
            // endTransaction rolls back.
            roomDatabase.beginTransaction();
            try {
                statement.b();
                roomDatabase.setTransactionSuccessful();
                return K4.Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sqlStatements.i(statement);
        }
    }
}
