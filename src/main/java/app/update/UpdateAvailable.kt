/*
 * State announcing that the given manifest offers an update; equality and hash depend only on that
 * manifest.
 */
package app.update

class UpdateAvailable(val manifest: UpdateManifest) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateAvailable) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "UpdateAvailable(manifest=$manifest)"
}
