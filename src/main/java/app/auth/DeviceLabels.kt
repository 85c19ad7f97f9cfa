/*
 * Formats device names and install ids into short labels for display.
 */
package app.auth

import app.util.toFingerprint

internal object DeviceLabels {
  fun describeDevice(deviceName: String, shortId: String): String {
    val base = deviceName.trim().ifBlank { "Android Device" }.take(40)
    return if (shortId.isBlank()) base else "$base ($shortId)"
  }
  fun formatInstallId(installId: String): String {
    if (installId.isBlank()) return ""
    val code = installId.toFingerprint().take(8).uppercase()
    // Splits after the fourth character, so ABCD1234 becomes ABCD-1234.
    return "${code.substring(0, 4)}-${code.substring(4)}"
  }
}
