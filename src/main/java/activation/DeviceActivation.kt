package activation

import app.auth2.ApprovedState
import app.auth2.AuthException
import app.auth2.BusyState
import app.auth2.DeniedState
import app.auth2.DeviceAuthApi
import app.auth2.ExpiredState
import app.auth2.HttpStatusException
import app.auth2.InvalidResponseException
import app.auth2.PendingActivation
import app.auth2.PendingState
import app.auth2.RequestTimeoutException
import app.auth2.StreamApiClient
import app.auth2.UnreachableException
import app.auth2.poll
import app.auth.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Device-code sign-in: asks the backend at [baseUrl] for a code (or takes up the stored pending
 * one), shows it, polls until the user approves it, then stores the device's credentials.
 */
class DeviceActivation(
    private val store: DeviceAuthApi,
    private val api: StreamApiClient,
    private val deviceInfo: () -> DeviceInfo,
    private val now: () -> Long = System::currentTimeMillis,
) {
    suspend fun activate(baseUrl: String, deviceName: String, onState: (ActivationState) -> Unit): ActivationState {
        onState(ActivationRequesting)
        val result = try {
            val pending = store.loadPendingCode()?.takeIf { now() < it.expiresAtEpochMs } ?: issue(baseUrl, deviceName)
            onState(ActivationWaiting(pending.userCode, pending.verificationUriComplete ?: pending.verificationUri))
            poll(baseUrl, pending)
        } catch (e: AuthException) {
            when (e) {
                is UnreachableException -> ActivationFailed(ActivationFailure.UNREACHABLE, null)
                is RequestTimeoutException -> ActivationFailed(ActivationFailure.TIMEOUT, null)
                is HttpStatusException -> ActivationFailed(ActivationFailure.HTTP, e.status)
                is InvalidResponseException -> ActivationFailed(ActivationFailure.INVALID_RESPONSE, null)
                else -> ActivationFailed(ActivationFailure.OTHER, null)
            }
        }
        onState(result)
        return result
    }

    private suspend fun issue(baseUrl: String, deviceName: String): PendingActivation {
        val installId = store.getDeviceName()
        val auth = withContext(Dispatchers.IO) { api.requestDeviceCode(baseUrl, deviceName, installId) }
        val pending = PendingActivation(
            auth.deviceCode, auth.userCode, auth.verificationUri, auth.verificationUriComplete,
            auth.intervalSeconds, now() + auth.expiresInSeconds * 1000L, deviceName,
        )
        store.savePendingCode(pending)
        return pending
    }

    private suspend fun poll(baseUrl: String, pending: PendingActivation): ActivationState {
        var intervalSeconds = pending.intervalSeconds
        while (true) {
            if (now() >= pending.expiresAtEpochMs) {
                store.poll()
                return ActivationExpired
            }
            delay(intervalSeconds * 1000L)
            when (val answer = withContext(Dispatchers.IO) { api.pollDeviceToken(baseUrl, pending.deviceCode) }) {
                is PendingState -> intervalSeconds = answer.retryAfterSeconds
                is BusyState -> intervalSeconds = answer.retryAfterSeconds
                is ApprovedState -> {
                    val tokens = answer.tokens
                    withContext(Dispatchers.IO) { store.registerDevice(baseUrl, pending.deviceName, tokens.deviceId!!, tokens.accessToken, tokens.refreshToken, deviceInfo()) }
                    store.poll()
                    return ActivationSucceeded
                }
                DeniedState -> {
                    store.poll()
                    return ActivationDenied
                }
                ExpiredState -> {
                    store.poll()
                    return ActivationExpired
                }
                else -> throw InvalidResponseException("unknown activation status")
            }
        }
    }
}
