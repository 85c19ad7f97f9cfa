package app.util

import app.update.ByteToHex
import app.update.UpdateManifest
import java.io.File
import java.security.MessageDigest

/** The name of a downloaded update package in the updates folder. */
fun apkFileName(manifest: UpdateManifest): String = "talmevio-update-${manifest.versionCode}.apk"

/** The file's SHA-256 in lower-case hex. */
fun sha256Of(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    file.inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { ByteToHex.hexFormat(it) }
}
