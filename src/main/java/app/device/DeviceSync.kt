package app.device

import app.auth.DeviceInfo

/**
 * What DeviceInfoUploader sends with: the device's info ([client]) and the backend client
 * ([channelDao], a StreamApiClient).
 */
class DeviceSync(val client: () -> DeviceInfo, val channelDao: Any)
