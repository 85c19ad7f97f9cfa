/*
 * Carries nullable device details as one value, compared and copied field by field as a data
 * class.
 */
package app.auth

data class DeviceInfo(
    val platform: String?,
    val deviceType: String?,
    val model: String?,
    val manufacturer: String?,
    val osVersion: String?,
    val appVersion: String?,
    val deviceName: String?,
) {
    /**
     * Sets platform to "android" and deviceName to null, passing the other five through in order.
     */
    constructor(
        deviceType: String?,
        model: String?,
        manufacturer: String?,
        osVersion: String?,
        appVersion: String?,
    ) : this("android", deviceType, model, manufacturer, osVersion, appVersion, null)
}
