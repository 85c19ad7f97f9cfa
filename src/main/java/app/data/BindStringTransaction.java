/*
 * Runs one prepared write against the owner's database inside a transaction, with the stored text
 * bound at position 1. kind chooses the statement: 0 uses the owner's keyedStatement, and any
 * other value uses its secondKeyedStatement. Both branches acquire, bind, execute and release in
 * the same order, then return VoidResult.INSTANCE.
 */
package app.data;

import storage.LocalDatabase;
import app.db.SqlStatement;
import core.VoidResult;
import statement.FormField;

import java.util.concurrent.Callable;

public final class BindStringTransaction implements Callable {
    /**
     * Selects the statement in call(). It is final, so one instance always runs the same
     * statement.
     */
    public final int kind;
    public final ChannelWriter owner;
    public final String text;

    public BindStringTransaction(ChannelWriter channelWriter, String str, int i) {
        this.kind = i;
        this.owner = channelWriter;
        this.text = str;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ChannelWriter channelWriter = this.owner;
                FormField formField = (DaoStatement) channelWriter.keyedStatement;
                LocalDatabase database = (LocalDatabase) channelWriter.database;
                SqlStatement acquire = formField.acquire();
                acquire.bindString(this.text, 1);
                // The outer try gives the statement back even when beginTransaction itself throws,
                // and the inner one ends the transaction only after it has begun.
                try {
                    database.beginTransaction();
                    try {
                        acquire.execute();
                        // Reached only when execute returns normally; if execute throws,
                        // endTransaction runs without the transaction having been marked
                        // successful.
                        database.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    formField.release(acquire);
                }
            default:
                ChannelWriter channelWriter2 = this.owner;
                FormField formField2 = (DaoStatement) channelWriter2.secondKeyedStatement;
                LocalDatabase database2 = (LocalDatabase) channelWriter2.database;
                SqlStatement acquire2 = formField2.acquire();
                acquire2.bindString(this.text, 1);
                try {
                    database2.beginTransaction();
                    try {
                        acquire2.execute();
                        database2.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    formField2.release(acquire2);
                }
        }
    }
}
