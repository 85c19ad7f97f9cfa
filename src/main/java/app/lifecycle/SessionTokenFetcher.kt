/*
 * Returns the pending pairing code as "baseUrl|deviceId", or null when loadPendingCode returns
 * null.
 */
package app.lifecycle

import eu.talmevio.iptv.TalmevioApplication

internal class SessionTokenFetcher(private val application: TalmevioApplication) {
    suspend operator fun invoke(): String? =
        application.pairingRepository().loadPendingCode()?.let {
            "${it.baseUrl}|${it.deviceId}"
        }
}
