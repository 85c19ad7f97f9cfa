package agent.task

/** The transition details under the name AgentController gives them: [DEFAULT] leaves the record unchanged. */
internal object TransitionDetail {
    val DEFAULT: (AgentTaskRecord, Long) -> AgentTaskRecord = TaskTransition.KEEP
}
