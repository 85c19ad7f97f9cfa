package app.sqlite;

import app.db.DbConnection;
import java.io.Closeable;

/**
 * Hands out the database connection used for writing.
 */
public interface SqliteHelper extends Closeable {
    /**
     * Turns write-ahead logging on or off.
     *
     * @param enabled `true` to request WAL.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);

    /**
     * Returns the connection opened for writing.
     */
    DbConnection getWritableDatabase();
}
