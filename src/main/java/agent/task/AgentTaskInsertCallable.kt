/*
 * Writes the changing columns of one agent task. call binds the fourteen captured values to the
 * DAO's shared update statement, with the id last, and runs the statement in its own transaction.
 * The DAO's variant field must already hold an AgentTaskUpdateStatement, which call casts without
 * a check.
 */
package agent.task

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.db.ColumnAdder
import java.util.concurrent.Callable

/**
 * Each instance captures one record's values when it is built, so later changes to that record do
 * not alter the write.
 */
class AgentTaskInsertCallable(
    val dao: AgentTaskDao,
    val state: TaskState,
    val startedAt: Long?,
    val completedAt: Long?,
    val heartbeatAt: Long,
    val progressPercent: Int,
    val resultSummary: String?,
    val resultDetail: String?,
    val errorCode: ErrorCode,
    val errorMessage: String?,
    val retryCount: Int,
    val targetVersionName: String?,
    val targetVersionCode: Long?,
    val logTail: String,
    val id: String,
) : Callable<Unit> {
    override fun call() {
        val _db = dao.database as RoomDatabase
        val _stmtCache: SharedSQLiteStatement = dao.variant as AgentTaskUpdateStatement
        // SharedSQLiteStatement hands out one reusable compiled statement; the outer finally
        // returns it even when the update or the transaction throws.
        val _stmt = _stmtCache.acquire()
        _stmt.bindString(1, ColumnAdder.fromState(state))
        val _tmpStartedAt: Long? = startedAt
        if (_tmpStartedAt == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindLong(2, _tmpStartedAt)
        }
        val _tmpCompletedAt: Long? = completedAt
        if (_tmpCompletedAt == null) {
            _stmt.bindNull(3)
        } else {
            _stmt.bindLong(3, _tmpCompletedAt)
        }
        _stmt.bindLong(4, heartbeatAt)
        _stmt.bindLong(5, progressPercent.toLong())
        val _tmpResultSummary: String? = resultSummary
        if (_tmpResultSummary == null) {
            _stmt.bindNull(6)
        } else {
            _stmt.bindString(6, _tmpResultSummary)
        }
        val _tmpResultDetail: String? = resultDetail
        if (_tmpResultDetail == null) {
            _stmt.bindNull(7)
        } else {
            _stmt.bindString(7, _tmpResultDetail)
        }
        _stmt.bindString(8, errorCode.name)
        val _tmpErrorMessage: String? = errorMessage
        if (_tmpErrorMessage == null) {
            _stmt.bindNull(9)
        } else {
            _stmt.bindString(9, _tmpErrorMessage)
        }
        _stmt.bindLong(10, retryCount.toLong())
        val _tmpTargetVersionName: String? = targetVersionName
        if (_tmpTargetVersionName == null) {
            _stmt.bindNull(11)
        } else {
            _stmt.bindString(11, _tmpTargetVersionName)
        }
        val _tmpTargetVersionCode: Long? = targetVersionCode
        if (_tmpTargetVersionCode == null) {
            _stmt.bindNull(12)
        } else {
            _stmt.bindLong(12, _tmpTargetVersionCode)
        }
        _stmt.bindString(13, logTail)
        _stmt.bindString(14, id)
        try {
            _db.beginTransaction()
            try {
                // The row count that executeUpdateDelete returns is ignored, so a write that
                // touches no row still completes normally.
                _stmt.executeUpdateDelete()
                // The transaction is marked successful only after the update returns, so an
                // exception lets endTransaction roll it back.
                _db.setTransactionSuccessful()
            } finally {
                _db.endTransaction()
            }
        } finally {
            _stmtCache.release(_stmt)
        }
    }
}
