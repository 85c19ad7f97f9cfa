/*
 * Executes one prepared statement inside a database transaction, with nothing bound to it here,
 * and uses kind to choose which object supplies the statement and the database. target is stored
 * as a plain Object and cast in call(), so kind and the type of target must agree: 0 is
 * ElementWrapper, 1 TaskState, 2 StatementHost, 3 ChannelPicker, 4 TableDao, 5 SharedState, and
 * any other value ChannelWriter. Every branch acquires the statement, begins a transaction,
 * executes, marks the transaction successful, ends it and releases the statement, then returns
 * VoidResult.INSTANCE.
 */
package app.data;

import core.VoidResult;
import shared.PooledStatement;
import statement.FormField;
import storage.LocalDatabase;
import app.db.SqlStatement;

import java.util.concurrent.Callable;

public final class TransactionRunner implements Callable {
    /**
     * Must match the runtime type of target as listed in call(); a mismatch fails with
     * ClassCastException when call() runs, not at construction.
     */
    public final int kind;
    public final Object target;

    public TransactionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ElementWrapper elementWrapper = (ElementWrapper) this.target;
                // For an ElementWrapper, the statement sits in tertiary and the database in
                // primary.
                FormField formField = (PooledStatement) elementWrapper.tertiary;
                LocalDatabase database = (LocalDatabase) elementWrapper.primary;
                // Nothing is bound here, unlike in BindStringTransaction, so the statement runs as
                // it is acquired.
                SqlStatement acquire = formField.acquire();
                // The outer try returns the statement to its owner even when beginTransaction
                // throws.
                try {
                    database.beginTransaction();
                    try {
                        acquire.execute();
                        // Skipped when execute throws, so endTransaction then closes the
                        // transaction without it having been marked successful.
                        database.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    formField.release(acquire);
                }
            case 1:
                TaskState taskState = (TaskState) this.target;
                // Kinds 0 to 2 cast their statement field to PooledStatement and kinds 3 and up
                // cast it to DaoStatement; here both are used only through FormField's acquire and
                // release.
                FormField formField2 = (PooledStatement) taskState.statement;
                LocalDatabase database2 = (LocalDatabase) taskState.database;
                SqlStatement acquire2 = formField2.acquire();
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
            case 2:
                StatementHost statementHost = (StatementHost) this.target;
                FormField formField3 = (PooledStatement) statementHost.statement;
                LocalDatabase database3 = (LocalDatabase) statementHost.database;
                SqlStatement acquire3 = formField3.acquire();
                try {
                    database3.beginTransaction();
                    try {
                        acquire3.execute();
                        database3.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database3.endTransaction();
                    }
                } finally {
                    formField3.release(acquire3);
                }
            case 3:
                ChannelPicker clearingDao = (ChannelPicker) this.target;
                // ChannelPicker and TableDao both expose statement and database fields, which are
                // read the same way as in the cases above.
                FormField formField4 = (DaoStatement) clearingDao.statement;
                LocalDatabase database4 = (LocalDatabase) clearingDao.database;
                SqlStatement acquire4 = formField4.acquire();
                try {
                    database4.beginTransaction();
                    try {
                        acquire4.execute();
                        database4.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database4.endTransaction();
                    }
                } finally {
                    formField4.release(acquire4);
                }
            case 4:
                TableDao tableDao = (TableDao) this.target;
                FormField formField5 = (DaoStatement) tableDao.statement;
                LocalDatabase database5 = (LocalDatabase) tableDao.database;
                SqlStatement acquire5 = formField5.acquire();
                try {
                    database5.beginTransaction();
                    try {
                        acquire5.execute();
                        database5.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database5.endTransaction();
                    }
                } finally {
                    formField5.release(acquire5);
                }
            case 5:
                SharedState recordDao = (SharedState) this.target;
                FormField formField6 = (DaoStatement) recordDao.statement;
                // SharedState keeps its database in a field named instance rather than database.
                LocalDatabase database6 = (LocalDatabase) recordDao.instance;
                SqlStatement acquire6 = formField6.acquire();
                try {
                    database6.beginTransaction();
                    try {
                        acquire6.execute();
                        database6.setTransactionSuccessful();
                        return VoidResult.INSTANCE;
                    } finally {
                        database6.endTransaction();
                    }
                } finally {
                    formField6.release(acquire6);
                }
            // Every kind outside 0 to 5, negative ones included, lands here and needs a
            // ChannelWriter target.
            default:
                ChannelWriter channelWriter = (ChannelWriter) this.target;
                // This uses ChannelWriter's unkeyedStatement; its two keyed statements are run by
                // BindStringTransaction.
                FormField formField7 = (DaoStatement) channelWriter.unkeyedStatement;
                LocalDatabase database7 = (LocalDatabase) channelWriter.database;
                SqlStatement acquire7 = formField7.acquire();
                try {
                    database7.beginTransaction();
                    try {
                        acquire7.execute();
                        database7.setTransactionSuccessful();
                        // The return inside try still lets both finally blocks run, endTransaction
                        // first and then release.
                        return VoidResult.INSTANCE;
                    } finally {
                        database7.endTransaction();
                    }
                } finally {
                    formField7.release(acquire7);
                }
        }
    }
}
