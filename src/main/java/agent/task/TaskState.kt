package agent.task

/** State of an agent task, stored by name in agent_tasks.state; the last four end it. */
enum class TaskState {
    QUEUED,
    RUNNING,
    VERIFYING,
    RETRYING,
    SUCCEEDED,
    FAILED,
    CANCELLED,
    SKIPPED;

    @get:JvmName("isTerminalState")
    val isTerminal: Boolean
        get() = this == SUCCEEDED || this == FAILED || this == CANCELLED || this == SKIPPED

    fun isTerminal(): Boolean = isTerminal
}
