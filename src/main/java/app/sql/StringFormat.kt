package app.sql

import androidx.sqlite.db.SupportSQLiteDatabase

/** Schema-step helper: runs several statements in the given order. */
object StringFormat {
    @JvmStatic
    fun execAll(db: SupportSQLiteDatabase, vararg statements: String) {
        for (sql in statements) db.execSQL(sql)
    }
}
