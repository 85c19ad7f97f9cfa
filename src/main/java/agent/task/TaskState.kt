package agent.task

/** State of an agent task, stored by name in agent_tasks.state. */
enum class TaskState {
    QUEUED,
    RUNNING,
    VERIFYING,
    RETRYING,
}
