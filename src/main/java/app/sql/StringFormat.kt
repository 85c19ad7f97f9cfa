package app.sql

import app.db.DbConnection

/** Schema-step helper: runs several statements in the given order. */
object StringFormat {
    @JvmStatic
    fun execAll(db: DbConnection, vararg statements: String) {
        for (sql in statements) db.execSql(sql)
    }
}
