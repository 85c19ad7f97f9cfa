package app.auth

import activation.ActivationDenied
import activation.ActivationExpired
import activation.ActivationIdle
import activation.ActivationState
import activation.ActivationSucceeded
import app.auth2.AuthException
import app.auth2.BusyState
import app.auth2.DeniedState
import app.auth2.DeviceInfoUploader
import app.auth2.ExpiredState
import app.auth2.InvalidResponseException
import app.auth2.PendingActivation
import app.auth2.PendingState
import app.auth2.ResolvedTokens
import app.device.DeviceSync
import app.playlist2.SourceValidator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls the backend for the shown device code, waiting the interval it gives before each ask (a
 * longer one when it asks to slow down), until the user approves or refuses it or it expires. An
 * approval stores the device's tokens under [deviceName] (registerDevice with the DeviceInfo) and
 * sends the device info; every end clears the pending code. [completion] is the caller's
 * (DeviceNameCollector's) third argument, which this block doesn't need.
 */
class TokenPollCoroutine(
    val viewModel: SessionViewModel,
    val deviceName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel
        val pending = model.store.loadPendingCode() ?: return run { model.mutableState.value = ActivationIdle }
        // The waits and requests run on the IO dispatcher; the state flow takes values from any thread.
        model.mutableState.value = try {
            withContext(Dispatchers.IO) { pollUntilAnswered(pending) }
        } catch (e: AuthException) {
            model.failure(e)
        }
        if (model.mutableState.value == ActivationSucceeded) model.loadAccount()
    }

    private suspend fun pollUntilAnswered(pending: PendingActivation): ActivationState {
        val model = viewModel
        val store = model.store
        var intervalSeconds = pending.intervalSeconds
        while (true) {
            if (System.currentTimeMillis() >= pending.expiresAtEpochMs) {
                store.poll()
                return ActivationExpired
            }
            delay(intervalSeconds * 1000L)
            when (val answer = model.api.pollDeviceToken(model.baseUrl, pending.deviceCode)) {
                is PendingState -> intervalSeconds = answer.retryAfterSeconds
                is BusyState -> intervalSeconds = answer.retryAfterSeconds
                is ResolvedTokens -> {
                    val tokens = answer.tokens
                    val info = model.deviceInfo() as DeviceInfo
                    store.registerDevice(model.baseUrl, deviceName, tokens.deviceId!!, tokens.accessToken, tokens.refreshToken, info)
                    // The activation step, while the pending code still names the device: the
                    // settings become the account's and the direct sources' stores are emptied.
                    SourceValidator(model.repository)()
                    store.poll()
                    // The device info upload is best effort: the device is signed in either way.
                    try {
                        model.accounts.request(store.loadCredentials()!!, DeviceInfoUploader(DeviceSync({ info }, model.api), 0))
                    } catch (e: AuthException) {
                    }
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
