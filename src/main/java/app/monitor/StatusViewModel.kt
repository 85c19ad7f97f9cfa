package app.monitor

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.auth2.UnreachableException
import app.auth2.WidAccountInfo
import app.status.Active
import app.status.Expired
import app.status.Failed
import app.status.Idle
import app.status.Limited
import app.status.Loading
import app.status.Offline
import app.status.Paused
import app.status.Pending
import app.status.Restricted
import app.status.Revoked
import app.status.StatusNotice
import app.status.StatusState
import app.status.Suspended
import app.status.Unlinked
import app.status.Unverified
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in account's state with the app's backend (`/api/v1/client/account`: status, expiry).
 * Without a signed-in account the state is [Idle] and nothing is checked. The backend's last answer
 * is kept, so that a start or a check that can't reach the backend keeps it, its expiry taken
 * against the current time.
 */
class StatusViewModel(application: Application, private val saved: SavedStateHandle) : AndroidViewModel(application) {
    private val app = application as TalmevioApplication

    /** The settings; their store gives the time between two checks. */
    val settings = app.settingsRepository()

    private val lastAnswer = application.getSharedPreferences("account_status", Context.MODE_PRIVATE)
    private val mutableState = MutableStateFlow(savedState() ?: Loading)
    val state: StateFlow<StatusState> = mutableState

    /** When the notice card was last shown; NoticeEffect shows it again a check interval later. */
    var noticeShownAt: Long
        get() = saved["noticeShownAt"] ?: 0L
        set(value) {
            saved["noticeShownAt"] = value
        }

    suspend fun check() {
        if (app.deviceAuthStore().loadCredentials() == null) {
            lastAnswer.edit().clear().apply()
            mutableState.value = Idle
            return
        }
        val answer = app.widSessionController.fetchAccount()
        val account = answer.getOrNull() as WidAccountInfo?
        if (account != null) {
            lastAnswer.edit().putString("status", account.status).putString("expires_at", account.expiresAt)
                .putBoolean("unlimited", account.unlimited).apply()
        }
        val error = answer.exceptionOrNull()
        mutableState.value = savedState() ?: if (error is UnreachableException) Offline else Failed(error?.message)
    }

    private fun savedState(): StatusState? {
        val status = lastAnswer.getString("status", null) ?: return null
        val expiresAtMs = lastAnswer.getString("expires_at", null)?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        // An unlimited account has no expiry.
        val left = if (lastAnswer.getBoolean("unlimited", false)) null else expiresAtMs?.minus(System.currentTimeMillis())
        return when (status.trim().lowercase()) {
            // A past expiry overrides an "active" status.
            "active" -> when {
                left != null && left <= 0 -> Expired(notice(R.string.status_expired, true))
                left != null && left < EXPIRY_WARNING_MS -> Active(notice(R.string.status_expires_soon, false))
                else -> Active(null)
            }
            "none" -> Unlinked(status)
            "pending" -> Pending(notice(R.string.status_pending, false))
            "paused" -> Paused(notice(R.string.status_paused, true))
            "unverified" -> Unverified(notice(R.string.status_unverified, false))
            "suspended" -> Suspended(notice(R.string.status_suspended, true))
            "revoked" -> Revoked(notice(R.string.status_revoked, true))
            "restricted" -> Restricted(notice(R.string.status_restricted, false))
            "limited" -> Limited(notice(R.string.status_limited, false))
            // "expired", and as for an Xtream account (AccountStatusFetcher), a blank or any other status.
            else -> Expired(notice(R.string.status_expired, true))
        }
    }

    private fun notice(message: Int, isBlocking: Boolean) = StatusNotice(app.getString(message), isBlocking)

    private companion object {
        /** An expiry closer than this shows its notice: 7 days. */
        const val EXPIRY_WARNING_MS = 7L * 24 * 60 * 60 * 1000
    }
}
