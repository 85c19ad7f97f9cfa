// WorkManager's Preference insertion adapter (PreferenceDao_Impl's, generated there; the entity is app.media2's copy)
// under its lost name, and the
// last input and result that Media3's CacheBitmapLoader keeps (a private class there).
package store

import android.net.Uri
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.media2.Preference
import concurrent.ResultFuture

class InsertHelper(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Preference>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}

class LastLoad private constructor(@JvmField val bytes: ByteArray?, @JvmField val uri: Uri?, @JvmField val result: ResultFuture?) {
    constructor(bytes: ByteArray, result: ResultFuture?) : this(bytes, null, result)

    constructor(uri: Uri, result: ResultFuture?) : this(null, uri, result)
}
