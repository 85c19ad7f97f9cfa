package agent.task

/** A suspending step operating on the controller. */
interface SuspendStep {
    /** Returns the step's result. */
    suspend fun run(c: AgentController): AgentResult
}
