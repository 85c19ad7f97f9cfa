/*
 * Binds four longs to the statement taken from ChannelRepository.pending and runs it as an update
 * inside a transaction on channelDao, returning Unit.
 */
package app.data;

import database.RoomDatabase;

import java.util.concurrent.Callable;

import agent.task.SqlStatements;
import core.Unit;
import app.db.SqlStatement;

public final class UpsertCallable implements Callable {
    public final ChannelRepository agent;
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public UpsertCallable(ChannelRepository channelRepository, long first, long second, long third, long fourth) {
        this.agent = channelRepository;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object call() {
        SqlStatement statement = ((SqlStatements) this.agent.pending).acquire();
        statement.bindLong(1, this.first);
        statement.bindLong(2, this.second);
        statement.bindLong(3, this.third);
        statement.bindLong(4, this.fourth);
        RoomDatabase roomDatabase = (RoomDatabase) this.agent.channelDao;
        // The outer finally returns the statement to pending even when the transaction cannot
        // start or the update throws.
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Skipped if executeUpdateDelete throws, so endTransaction then rolls the change
                // back; the affected row count is discarded.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            ((SqlStatements) this.agent.pending).release(statement);
        }
        return Unit.INSTANCE;
    }
}
