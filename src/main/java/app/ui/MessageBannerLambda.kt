package app.ui

import agent.task.AgentTaskRecord
import agent.task.ErrorCode
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.layout.Text

/**
 * Lambda that renders [message] as a single line of text. Case 1 instead
 * returns a copy of a task record marked as cancelled with [message] as its
 * error message.
 */
private class MessageBannerLambda(
    private val caseIndex: Int,
    private val message: String,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Only case 1 returns a value; the other cases render text and fall through to return
        // Unit.
        when (caseIndex) {
            0 -> Text(text = message)
            1 -> {
                val record = p1 as AgentTaskRecord
                // p1 must be an AgentTaskRecord and p2 a Number, otherwise the casts throw.
                val completed = (p2 as Number).toLong()
                return record.copy(completedAt = completed, state = ErrorCode.CANCELLED, errorMessage = message)
            }
            2 -> Text(text = message)
            else -> Text(text = stringResource(2131558939, message))
        }
        return Unit
    }

}
