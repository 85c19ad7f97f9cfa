/*
 * State of a running package download: the manifest plus bytes read and the expected total, from
 * which a clamped percentage is derived. Equality and hash cover all three fields.
 */
package app.update

class Downloading(val manifest: UpdateManifest, val bytesRead: Long, val totalBytes: Long) : UpdateState() {

    /**
     * Scales before the integer division, so 512 of 2048 bytes gives 51200 / 2048 = 25, and a
     * bytesRead past totalBytes clamps to 100.
     */
    val progressPercent: Int
        get() = if (totalBytes > 0L) {
            ((bytesRead * 100 / totalBytes).toInt()).coerceIn(0, 100)
        } else {
            // A zero or negative total reports 0 rather than dividing by it.
            0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Downloading) return false

        if (manifest != other.manifest) return false
        if (bytesRead != other.bytesRead) return false
        if (totalBytes != other.totalBytes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = manifest.hashCode()
        result = 31 * result + bytesRead.hashCode()
        result = 31 * result + totalBytes.hashCode()
        return result
    }

    override fun toString(): String = "Downloading(manifest=$manifest, bytesRead=$bytesRead, totalBytes=$totalBytes)"
}
