package app.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/** Runs a DAO's shared write statement once in a transaction, as Room's generated DAO code does. */
internal fun RoomDatabase.runStatement(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit = {}): Int {
    assertNotSuspendingTransaction()
    val stmt = statement.acquire()
    bind(stmt)
    try {
        beginTransaction()
        try {
            return stmt.executeUpdateDelete().also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    } finally {
        statement.release(stmt)
    }
}
