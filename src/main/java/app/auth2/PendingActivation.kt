/*
 * Holds the details of a device activation in progress: codes, verification links, interval,
 * expiry and device name.
 */
package app.auth2

/**
 * Each property is exposed as a public Java field, without getters.
 */
data class PendingActivation(
    @JvmField
    val deviceCode: String,
    @JvmField
    val userCode: String,
    @JvmField
    val verificationUri: String,
    @JvmField
    val verificationUriComplete: String?,
    @JvmField
    val intervalSeconds: Int,
    @JvmField
    val expiresAtEpochMs: Long,
    @JvmField
    val deviceName: String,
)
