package app.db

import agent.task.TaskState
import converter.AgentKtUtils

/** The agent_tasks state column's conversion, under the name that the task DAO and its statements call it by. */
object ColumnAdder {
    private val converters = AgentKtUtils()

    @JvmStatic
    fun fromState(state: TaskState): String = converters.fromState(state)
}
