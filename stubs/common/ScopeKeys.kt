// agent.task's scopeKey under the package UpdateViewModel (first commit) imports it from.
package common

fun scopeKey(type: agent.task.TaskType, agentId: String): String = agent.task.scopeKey(type, agentId)
