package app.epg

import java.io.File
import java.security.MessageDigest

/**
 * The folder that keeps the device copies of the guide, one file per source, and the clock that
 * stamps them (the file-and-clock role of DataHolder2's (File, Int) constructor).
 */
class GuideCacheDir(val primary: File, val secondary: () -> Long = System::currentTimeMillis) {
    fun cacheFileFor(id: String): File {
        // The name is the first 32 hex characters (16 bytes) of the SHA-256 of the UTF-8 id, plus
        // ".json". The same id always maps to the same file.
        val data = MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8))
        val md = data.joinToString(separator = "") { "%02x".format(it) }
        val name = md.take(32) + ".json"
        return File(primary, name)
    }
}
