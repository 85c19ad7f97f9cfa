/*
 * Adapts an Android SQLiteProgram to the SqliteStatement interface by forwarding each bind and
 * close call straight to the wrapped program.
 */
package app.db

import android.database.sqlite.SQLiteProgram
import app.sqlite.SqliteStatement

internal open class DbProgram(val delegate: SQLiteProgram) : SqliteStatement {
    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    /**
     * Takes the value before the index, unlike bindLong, and swaps them back into the delegate's
     * index-first order.
     */
    final override fun bindString(value: String, index: Int) {
        delegate.bindString(index, value)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }
}
