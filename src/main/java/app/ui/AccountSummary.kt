package app.ui

import app.auth2.WidClientConfig
import app.db.DbUtil

/**
 * maxConnections and config default to null, so callers may omit them.
 */
data class AccountSummary(
    val status: AccountStatus,
    val expiresAtMs: Long?,
    val unlimited: Boolean,
    val deviceName: String?,
    val playlistNames: List<String>,
    val maxConnections: Int? = null,
    val config: WidClientConfig? = null
)

/** The account's expiry as the settings show it at [now]: Unlimited, OnDate (to come), ExpiredOn (past) or NotReported (none). */
fun AccountSummary.expiry(now: Long): DbUtil = when {
    unlimited -> Unlimited.instance
    expiresAtMs == null -> NotReported.instance
    expiresAtMs <= now -> ExpiredOn(expiresAtMs)
    else -> OnDate(expiresAtMs)
}
