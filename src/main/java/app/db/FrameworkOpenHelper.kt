/*
 * Builds a FrameworkHelper lazily on the first writable-database request and remembers the
 * write-ahead logging flag, so a setting made before creation is applied once the helper exists.
 */
package app.db

import android.content.Context
import app.database.OpenCallback
import app.sqlite.SqliteHelper

internal class FrameworkOpenHelper(
    private val context: Context,
    private val name: String?,
    private val callback: OpenCallback,
    private val useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean
) : SqliteHelper {
    private var writeAheadLoggingEnabled: Boolean = false

    /**
     * Created on first access to value, applying whatever flag setWriteAheadLoggingEnabled last
     * stored.
     */
    private val helper: Lazy<FrameworkHelper> = lazy {
        FrameworkHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery).also {
            it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    override fun close() {
        // Checking isInitialized avoids building a helper only to close it.
        if (helper.isInitialized()) {
            helper.value.close()
        }
    }

    override fun getWritableDatabase(): DbConnection {
        return helper.value.connection(true)
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (helper.isInitialized()) {
            helper.value.setWriteAheadLoggingEnabled(enabled)
        }
        // Remembered for a helper that is created later
        writeAheadLoggingEnabled = enabled
    }
}
