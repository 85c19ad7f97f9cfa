/*
 * Binds an AgentTaskRecord to an 18-column INSERT OR ABORT into agent_tasks, with one placeholder
 * per column in the listed order, so bind indexes 1 to 18 must follow that column list. Nullable
 * fields are bound as SQL NULL when absent.
 */
package agent.task

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.ColumnAdder

/**
 * Room's EntityInsertionAdapter compiles createQuery once and calls bind for each record it
 * inserts.
 */
class AgentTaskInsertAdapter(
    val dao: AgentTaskDao,
    database: RoomDatabase,
) : EntityInsertionAdapter<AgentTaskRecord>(database) {
    /**
     * OR ABORT makes a row with an existing id fail with a constraint error instead of replacing
     * the stored row.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `agent_tasks` (`id`,`type`,`scopeKey`,`state`,`createdAt`,`startedAt`,`completedAt`,`heartbeatAt`,`progressPercent`,`resultSummary`,`resultDetail`,`errorCode`,`errorMessage`,`retryCount`,`maxRetries`,`targetVersionName`,`targetVersionCode`,`logTail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: AgentTaskRecord) {
        statement.bindString(1, value.taskId)
        // taskType and errorCode are stored by enum constant name, and state by
        // ColumnAdder.fromState, the same forms the update and scope queries bind.
        statement.bindString(2, value.taskType.name)
        statement.bindString(3, value.scopeKey)
        statement.bindString(4, ColumnAdder.fromState(value.state))
        statement.bindLong(5, value.createdAt)
        val _tmpStartedAt: Long? = value.startedAt
        if (_tmpStartedAt == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpStartedAt)
        }
        val _tmpCompletedAt: Long? = value.completedAt
        if (_tmpCompletedAt == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpCompletedAt)
        }
        statement.bindLong(8, value.heartbeatAt)
        // Int fields are widened because SupportSQLiteStatement binds integers only as long.
        statement.bindLong(9, value.progressPercent.toLong())
        val _tmpResultSummary: String? = value.resultSummary
        if (_tmpResultSummary == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpResultSummary)
        }
        val _tmpResultDetail: String? = value.resultDetail
        if (_tmpResultDetail == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpResultDetail)
        }
        statement.bindString(12, value.errorCode.name)
        val _tmpErrorMessage: String? = value.errorMessage
        if (_tmpErrorMessage == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmpErrorMessage)
        }
        statement.bindLong(14, value.retryCount.toLong())
        statement.bindLong(15, value.maxRetries.toLong())
        val _tmpTargetVersionName: String? = value.targetVersionName
        if (_tmpTargetVersionName == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, _tmpTargetVersionName)
        }
        val _tmpTargetVersionCode: Long? = value.targetVersionCode
        if (_tmpTargetVersionCode == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpTargetVersionCode)
        }
        statement.bindString(18, value.logTail)
    }

    /** EntityInsertionAdapter's insert under the lost name that DatabaseTask calls. */
    fun n(entity: AgentTaskRecord) = insert(entity)
}
