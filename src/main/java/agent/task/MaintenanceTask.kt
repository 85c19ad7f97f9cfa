package agent.task

/**
 * Task bodies that AgentWorker runs for a [TaskType]. The playlist, guide, update and cache
 * bodies join here when their parts are in the build.
 */
enum class MaintenanceTask {
    /** Drops ended tasks beyond the newest hundred. */
    HOUSEKEEPING {
        override suspend fun run(controller: AgentController): AgentResult {
            controller.run()
            controller.dependencies.store.dao.deleteStale(
                arrayListOf(TaskState.SUCCEEDED, TaskState.FAILED, TaskState.CANCELLED, TaskState.SKIPPED),
            )
            return SuccessResult("Maintenance done", null)
        }
    };

    abstract suspend fun run(controller: AgentController): AgentResult
}
