/*
 * Agent result holding a summary and optional detail, printed as Success(summary=..., detail=...).
 */
package agent.task

data class SuccessResult(
    val summary: String,
    val detail: String?,
) : AgentResult() {
    override fun toString(): String {
        return "Success(summary=$summary, detail=$detail)"
    }
}
