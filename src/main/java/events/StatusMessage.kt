package events

import app.R
import app.epg.EmptyState
import app.epg.ErrorState
import app.epg.HiddenState
import app.epg.LoadState
import app.epg.LoadingState
import app.epg.RetryState

/** A text of the account's guide status: a string resource and its argument, if any. */
data class StatusMessage(val messageRes: Int, val argument: String?) {
    companion object {
        /** The message for a guide status that shows no programmes yet; null when there is nothing to say. */
        fun of(state: LoadState?): StatusMessage? = when (state) {
            LoadingState -> StatusMessage(R.string.guide_state_loading, null)
            RetryState -> StatusMessage(R.string.guide_state_retry, null)
            EmptyState -> StatusMessage(R.string.guide_state_empty, null)
            HiddenState -> StatusMessage(R.string.guide_state_not_allowed, null)
            ErrorState -> StatusMessage(R.string.guide_state_error, null)
            else -> null
        }
    }
}
