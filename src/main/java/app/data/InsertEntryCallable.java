/*
 * Runs one prepared update from ChannelRepository.updates inside a transaction on channelDao,
 * binding a string and three longs, and returns Unit.
 */
package app.data;

import database.RoomDatabase;

import java.util.concurrent.Callable;

import agent.task.SqlStatements;
import core.Unit;
import app.db.SqlStatement;

public final class InsertEntryCallable implements Callable {
    public final ChannelRepository agent;
    public final String text;
    public final long first;
    public final long second;
    public final long third;

    public InsertEntryCallable(ChannelRepository channelRepository, String text, long first, long second, long third) {
        this.agent = channelRepository;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        SqlStatement statement = ((SqlStatements) this.agent.updates).acquire();
        statement.bindString(this.text, 1);
        long value = this.first;
        // first fills both placeholder 2 and placeholder 3, which leaves second and third for 4
        // and 5.
        statement.bindLong(2, value);
        statement.bindLong(3, value);
        statement.bindLong(4, this.second);
        statement.bindLong(5, this.third);
        RoomDatabase roomDatabase = (RoomDatabase) this.agent.channelDao;
        // The outer finally returns the statement to updates even if beginTransaction or the
        // update throws.
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only when the update did not throw; otherwise endTransaction closes the
                // transaction unmarked and SQLite rolls the change back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            ((SqlStatements) this.agent.updates).release(statement);
        }
        return Unit.INSTANCE;
    }
}
