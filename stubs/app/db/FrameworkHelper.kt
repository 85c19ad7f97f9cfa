// Stands in for androidx.sqlite's internal FrameworkSQLiteOpenHelper.OpenHelper, which app.db.FrameworkOpenHelper (a copy of FrameworkSQLiteOpenHelper) creates; it opens through the real factory.
package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

internal class FrameworkHelper(
    context: Context,
    name: String?,
    callback: SupportSQLiteOpenHelper.Callback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
) {
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    )

    fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)

    /** The database, as the schema steps' `DbConnection` (its lost name) wraps it. */
    fun connection(writable: Boolean): DbConnection = DbConnection(if (writable) helper.writableDatabase else helper.readableDatabase)

    fun close() = helper.close()
}
