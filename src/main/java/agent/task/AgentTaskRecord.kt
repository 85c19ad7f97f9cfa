package agent.task

/**
 * Snapshot of one agent task: its state, timestamps, progress, result, error
 * details, retry counters, target version and log tail.
 */
data class AgentTaskRecord(
    val id: String,
    val type: TaskType,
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
) {
    /** The id and the type under the names that the agent's classes read them by. */
    val taskId: String get() = id
    val taskType: TaskType get() = type

    /** The result's summary, under the name ComposeSlotLambda kind 4 reads. */
    val summary: String? get() = resultSummary

    companion object {
        /**
         * The data class's copy in its compiled form with defaults, as ComposeSlotLambda kind 4 calls it: each field
         * whose bit in [mask] is set (in the order of the constructor) keeps the record's value.
         */
        fun copyOf(
            record: AgentTaskRecord, taskId: String?, scopeKey: String?, completedAt: Long?, heartbeatAt: Long,
            progressPercent: Int, resultSummary: String?, resultDetail: String?, errorCode: ErrorCode?,
            errorMessage: String?, retryCount: Int, targetVersionName: String?, mask: Int,
        ): AgentTaskRecord {
            fun given(bit: Int) = mask and (1 shl bit) == 0
            return record.copy(
                id = if (given(0)) taskId!! else record.id,
                scopeKey = if (given(2)) scopeKey!! else record.scopeKey,
                completedAt = if (given(6)) completedAt else record.completedAt,
                heartbeatAt = if (given(7)) heartbeatAt else record.heartbeatAt,
                progressPercent = if (given(8)) progressPercent else record.progressPercent,
                resultSummary = if (given(9)) resultSummary else record.resultSummary,
                resultDetail = if (given(10)) resultDetail else record.resultDetail,
                errorCode = if (given(11)) errorCode!! else record.errorCode,
                errorMessage = if (given(12)) errorMessage else record.errorMessage,
                retryCount = if (given(13)) retryCount else record.retryCount,
                targetVersionName = if (given(15)) targetVersionName else record.targetVersionName,
            )
        }
    }
}
