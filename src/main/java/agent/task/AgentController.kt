/*
 * Binds one agent task record to its dependency holder so a running task can record progress,
 * claim itself in the store and move to verifying; progress and transition post a notification
 * only when the store returns an updated record.
 */
package agent.task

class AgentController(
    @JvmField
    val dependencies: AgentHolder,
    val agent: AgentTaskRecord,
    val scope: CancelSignal,
) {
    /** [dependencies] under the name that the series fetch (SeriesTask) reads. */
    @JvmField
    val repositories: AgentHolder = dependencies

    suspend fun startAgent(type: Int, name: String?) {
        val task = dependencies.store.updateProgress(agent.taskId, type, name)
        if (task != null) {
            dependencies.downloader.showTaskNotification(task)
        }
    }

    suspend fun run() {
        dependencies.store.claim(agent.taskId)
    }

    suspend fun verifyAgent() {
        val task = dependencies.store.transition(agent.taskId, TaskState.VERIFYING, TransitionDetail.DEFAULT)
        if (task != null) {
            dependencies.downloader.showTaskNotification(task)
        }
    }

}
