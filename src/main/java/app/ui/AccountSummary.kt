package app.ui

import app.auth2.WidClientConfig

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
