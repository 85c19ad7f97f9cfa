package agent.task

/** The task body whose run LookupContinuation2 and LookupContinuationAlt resume (MaintenanceTask), under their name for it. */
interface Database {
    suspend fun lookup(controller: AgentController): AgentResult
}
