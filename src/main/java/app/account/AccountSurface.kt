package app.account

/**
 * The device and version lines are optional; status and expiry lines are always set.
 */
data class AccountSurface(
    val statusLine: String,
    val deviceLine: String?,
    val versionLine: String?,
    val expiryLine: String,
    val notActivated: Boolean,
)
