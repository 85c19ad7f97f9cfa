package app.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.monitor.StatusViewModel
import app.status.Active
import app.status.Expired
import app.status.Limited
import app.status.Paused
import app.status.Pending
import app.status.Restricted
import app.status.Revoked
import app.status.StatusNotice
import app.status.StatusState
import app.status.Suspended
import app.status.Unverified
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The notice card: a notice of the account's state that does not block shows as a card, unless a
 * blocking notice covers the app or the settings are open; a dismissed card comes back a check
 * interval after it was shown. A state without a notice takes the card away.
 */
class NoticeEffect(
    private val blocking: Boolean,
    private val onSettings: Boolean,
    private val checkInterval: Long,
    private val viewModel: StatusViewModel,
    private val notice: MutableState<StatusNotice?>,
    private val status: State<StatusState>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (blocking || onSettings) return
        val current = when (val state = status.value) {
            is Active -> state.notice
            is Pending -> state.notice
            is Unverified -> state.notice
            is Restricted -> state.notice
            is Limited -> state.notice
            is Expired -> state.notice
            is Paused -> state.notice
            is Suspended -> state.notice
            is Revoked -> state.notice
            else -> null
        }?.takeUnless { it.isBlocking }
        if (current == null) {
            notice.value = null
            return
        }
        if (notice.value != null) return
        val wait = viewModel.noticeShownAt + checkInterval - System.currentTimeMillis()
        if (viewModel.noticeShownAt > 0 && wait > 0) delay(wait)
        viewModel.noticeShownAt = System.currentTimeMillis()
        notice.value = current
    }
}
