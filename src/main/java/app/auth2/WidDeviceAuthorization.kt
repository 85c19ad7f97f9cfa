/*
 * Holds one device authorization: the device and user codes, where to verify, and its expiry and
 * polling interval in seconds.
 */
package app.auth2

data class WidDeviceAuthorization(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val verificationUriComplete: String?,
    val expiresInSeconds: Int,
    val intervalSeconds: Int,
) {

    /**
     * Prints under the name WidDeviceAuthorizationRequest, not the class name.
     */
    override fun toString(): String =
        "WidDeviceAuthorizationRequest(deviceCode=$deviceCode, userCode=$userCode, " +
            "verificationUri=$verificationUri, verificationUriComplete=$verificationUriComplete, " +
            "expiresInSeconds=$expiresInSeconds, intervalSeconds=$intervalSeconds)"
}
