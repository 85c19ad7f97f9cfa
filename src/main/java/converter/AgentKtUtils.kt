package converter

import agent.task.ErrorCode
import agent.task.TaskState
import agent.task.TaskType

/** Room type converters of the agent_tasks columns: each enum is stored by its name. */
class AgentKtUtils() {
    /** As AppDatabase_Impl builds it: kind 18 of the merged class, this role. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    fun fromState(state: TaskState): String = state.name

    fun toTaskType(value: String): TaskType = TaskType.valueOf(value)

    companion object {
        @JvmStatic
        fun toState(value: String): TaskState = TaskState.valueOf(value)

        @JvmStatic
        fun toErrorCode(value: String): ErrorCode = ErrorCode.valueOf(value)
    }
}
