package app.auth2

/**
 * Pending device activation; [intervalSeconds] is in seconds while [expiresAtEpochMs] is in
 * milliseconds.
 */
data class PendingActivation(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val verificationUriComplete: String?,
    val intervalSeconds: Int,
    val expiresAtEpochMs: Long,
    val deviceName: String,
)
