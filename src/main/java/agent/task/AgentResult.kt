package agent.task

/** What one run of a task came to: [SuccessResult], [RetryableError], [FatalError], [CancelledResult] or [Skipped]. */
sealed class AgentResult

/** The task saw that its worker was stopped and gave up. */
object CancelledResult : AgentResult()

/** The task had nothing to do. */
object Skipped : AgentResult()
