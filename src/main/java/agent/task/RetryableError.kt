/*
 * Agent result holding an error code and optional message, printed as Retryable(code=...,
 * message=...).
 */
package agent.task

data class RetryableError(
    val code: ErrorCode,
    val message: String?,
) : AgentResult() {
    override fun toString(): String {
        return "Retryable(code=$code, message=$message)"
    }
}
