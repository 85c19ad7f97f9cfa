/*
 * Returns a loader that gives the pending device code and user code joined by a bar, or null
 * without an auth API or pending code.
 */
package app.radio

import app.auth2.DeviceAuthApi

internal fun currentChannelKeyLoader(authApi: DeviceAuthApi?): suspend () -> String? = lambda@{
    if (authApi == null) {
        return@lambda null
    }
    val pending = authApi.loadPendingCode() ?: return@lambda null
    "${pending.deviceCode}|${pending.userCode}"
}
