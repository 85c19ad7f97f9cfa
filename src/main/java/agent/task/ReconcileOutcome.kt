/*
 * Two lists of task records: those requeued and those abandoned.
 */
package agent.task

data class ReconcileOutcome(
    val requeued: List<AgentTaskRecord>,
    val abandoned: List<AgentTaskRecord>,
)
