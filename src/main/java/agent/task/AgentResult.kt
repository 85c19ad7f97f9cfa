package agent.task

/**
 * What one run of a task came to. [Success], [RetryableError] and [FatalError] are the classes
 * [SuccessResult], [agent.task.RetryableError] and [agent.task.FatalError] under the names that
 * AgentWorker gives them.
 */
sealed class AgentResult {
    typealias Success = SuccessResult
    typealias RetryableError = agent.task.RetryableError
    typealias FatalError = agent.task.FatalError

    /** The task saw that its worker was stopped and gave up. */
    object CancelledResult : AgentResult()

    /** The task had nothing to do. */
    object Skipped : AgentResult()
}
