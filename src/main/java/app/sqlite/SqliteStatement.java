package app.sqlite;

import java.io.Closeable;

/**
 * A compiled statement whose parameters can be bound by [index].
 */
public interface SqliteStatement extends Closeable {
    /** Bind an `int64` to the statement parameter at [index]. */
    void bindLong(int index, long value);

    /** Bind a byte-array value (BLOB) to the statement parameter at [index]. */
    void bindBlob(int index, byte[] value);

    /** Bind a string value (TEXT) to the statement parameter at [index]. */
    void bindString(String value, int index);

    /** Bind an `float64` (REAL) value to the statement parameter at [index]. */
    void bindDouble(double value, int index);

    /** Bind a `NULL` value to the statement parameter at [index]. */
    void bindNull(int index);
}
