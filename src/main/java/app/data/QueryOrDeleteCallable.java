/*
 * Runs one of two single-long prepared statements in a transaction on channelDao, chosen by index:
 * 0 uses toAdd and returns the affected row count as an Integer, and any other value uses toRemove
 * and returns Unit.
 */
package app.data;

import database.RoomDatabase;

import java.util.concurrent.Callable;

import agent.task.SqlStatements;
import core.Unit;
import app.db.SqlStatement;

public final class QueryOrDeleteCallable implements Callable {
    public final ChannelRepository agent;
    public final int index;
    public final long argument;

    /**
     * The constructor takes the long before the index, the reverse of the field order.
     */
    public QueryOrDeleteCallable(ChannelRepository channelRepository, long argument, int index) {
        this.index = index;
        this.agent = channelRepository;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                SqlStatement statement = ((SqlStatements) this.agent.toAdd).acquire();
                statement.bindLong(1, this.argument);
                RoomDatabase roomDatabase = (RoomDatabase) this.agent.channelDao;
                try {
                    roomDatabase.beginTransaction();
                    try {
                        Integer count = Integer.valueOf(statement.executeUpdateDelete());
                        roomDatabase.setTransactionSuccessful();
                        // Returning inside the try still runs both finally blocks, which end the
                        // transaction and then release the statement, before the count reaches the
                        // caller.
                        return count;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    ((SqlStatements) this.agent.toAdd).release(statement);
                }
            // Every index other than 0, negative ones included, lands here, and the row count is
            // discarded.
            default:
                SqlStatement statement2 = ((SqlStatements) this.agent.toRemove).acquire();
                statement2.bindLong(1, this.argument);
                RoomDatabase roomDatabase2 = (RoomDatabase) this.agent.channelDao;
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    ((SqlStatements) this.agent.toRemove).release(statement2);
                }
                return Unit.INSTANCE;
        }
    }
}
