package app.auth2

/**
 * The device's stored sign-in: the account credentials and a pending device-code activation.
 */
interface DeviceAuthApi {
    suspend fun loadCredentials(): Account?

    suspend fun clearCredentials()

    suspend fun clearPendingCode()

    suspend fun registerDevice(baseUrl: String, deviceName: String, deviceId: String, accessToken: String, refreshToken: String)

    suspend fun getDeviceName(): String

    suspend fun loadPendingCode(): PendingActivation?

    suspend fun savePendingCode(pending: PendingActivation)

    suspend fun refreshTokens(accessToken: String, refreshToken: String)
}
