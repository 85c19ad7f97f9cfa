/*
 * Agent result holding an error code and optional message, printed as Fatal(code=...,
 * message=...).
 */
package agent.task

data class FatalError(
    val code: ErrorCode,
    val message: String?,
) : AgentResult() {
    override fun toString(): String {
        return "Fatal(code=$code, message=$message)"
    }
}
