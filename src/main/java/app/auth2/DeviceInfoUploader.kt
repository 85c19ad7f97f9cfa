/*
 * Acts as a one-argument function over an Account, with its behaviour picked by the mode given at
 * construction. Mode 0 sends the device's details to the account's server. Any other mode fetches
 * through the same client for the account's base URL and token. Both branches reach that client
 * through the owner's channelDao, cast to StreamApiClient.
 */
package app.auth2

import app.device.DeviceSync
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class DeviceInfoUploader(
    private val owner: DeviceSync,
    private val mode: Int,
) : Function1<Account, Any?> {
    override operator fun invoke(account: Account): Any? {
        when (mode) {
            0 -> {
                val baseUrl = account.baseUrl
                val accessToken = account.accessToken
                val info = owner.client.invoke()
                val client = owner.channelDao as StreamApiClient
                // Each field goes in only when its value is non-null, so device info with every
                // field null yields the body {}.
                val json = JSONObject().apply {
                    info.platform?.let { put("platform", it) }
                    info.deviceType?.let { put("device_type", it) }
                    info.model?.let { put("model", it) }
                    info.manufacturer?.let { put("manufacturer", it) }
                    info.osVersion?.let { put("os_version", it) }
                    info.appVersion?.let { put("app_version", it) }
                    info.deviceName?.let { put("device_name", it) }
                }
                // The response body is not kept, so mode 0 always returns Unit.
                client.executeForBody(
                    Request.Builder()
                        .url("${baseUrl}/api/v1/client/device/info")
                        .put(json.toString().toRequestBody(StreamApiClient.JSON_MEDIA_TYPE))
                        .header("Authorization", "Bearer $accessToken")
                        .build(),
                )
                return Unit
            }
            else -> return (owner.channelDao as StreamApiClient).fetchForAccount(account.baseUrl, account.accessToken)
        }
    }
}
