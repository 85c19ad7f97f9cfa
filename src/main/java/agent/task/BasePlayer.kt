/*
 * Turns one catalogue load into an agent result. buildLoadResult calls the step's loadItems, then
 * maps a CountSuccess to a success naming the item count. A RefreshFailure is mapped by its type's
 * ordinal to a success, a retryable error or a fatal error. playerSource must be a String, since
 * it heads each summary.
 */
package agent.task

import app.playlist2.CountSuccess
import app.playlist2.RefreshFailure
import app.playlist2.RefreshResult

/** [BasePlayer]'s step: loads the items, then tells the outcome by the result. */
suspend fun buildLoadResult(t: BasePlayer, u: AgentController): AgentResult {
    u.run()
    val result = t.loadItems(u) as RefreshResult
    val outcome: AgentResult
    if (result is CountSuccess) {
        outcome = SuccessResult(
            (t.playerSource as String) + " refreshed",
            "items=" + result.count
        )
    } else {
        if (result !is RefreshFailure) {
            throw NoWhenBranchMatchedException()
        }
        val failure = result
        // The branch goes by ordinal, so reordering the failure type's constants changes the
        // result each one gets.
        when (failure.type.ordinal) {
            // Ordinal 0 counts as success, so a playlist without the Xtream API doesn't fail the
            // task.
            0 -> outcome = SuccessResult(
                (t.playerSource as String) + " not available",
                "reason=playlist-has-no-xtream-api"
            )

            1 -> outcome = RetryableError(
                ErrorCode.NETWORK_UNREACHABLE,
                "Couldn't reach the provider API."
            )

            2 -> outcome = RetryableError(
                ErrorCode.HTTP_ERROR,
                "The provider API returned " + failure.httpCode + "."
            )

            3 -> outcome = RetryableError(
                ErrorCode.TIMEOUT,
                "The provider API timed out."
            )

            // Only an unreadable response is fatal; the other failures are retried.
            4 -> outcome = FatalError(
                ErrorCode.INVALID_RESPONSE,
                "The provider API returned something unreadable."
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
    return outcome
}
