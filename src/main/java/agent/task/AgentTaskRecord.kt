package agent.task

/**
 * Snapshot of one agent task: its state, timestamps, progress, result, error
 * details, retry counters, target version and log tail.
 */
data class AgentTaskRecord(
    val taskId: String,
    val taskType: TaskType,
    val scopeKey: String,
    val state: TaskState,
    val createdAt: Long,
    val startedAt: Long?,
    val completedAt: Long?,
    val heartbeatAt: Long,
    val progressPercent: Int,
    val resultSummary: String?,
    val resultDetail: String?,
    val errorCode: ErrorCode,
    val errorMessage: String?,
    val retryCount: Int,
    val maxRetries: Int,
    val targetVersionName: String?,
    val targetVersionCode: Long?,
    val logTail: String,
)
