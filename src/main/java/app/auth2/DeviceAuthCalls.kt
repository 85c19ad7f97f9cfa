@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.auth2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [DeviceAuthApi.poll] from a suspend function: clears the pending device-code activation. */
suspend fun DeviceAuthApi.poll() {
    withFrame { poll(it) }
}

/** The stored account, as the catalogue's requests are made with it. */
suspend fun DeviceAuthApi.authorize(): Account? = loadCredentials()

/** [DeviceAuthApi.refreshTokens] from a suspend function: stores a refreshed token pair. */
suspend fun DeviceAuthApi.refreshTokens(accessToken: String, refreshToken: String) {
    withFrame { refreshTokens(accessToken, refreshToken, it) }
}

/** Calls a member that takes its continuation as a [ContinuationImpl], with a frame that resumes this caller. */
private suspend fun withFrame(call: (ContinuationImpl) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { call(CallerFrame(it)) }

private class CallerFrame(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
