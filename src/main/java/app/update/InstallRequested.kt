/*
 * State after the package of this manifest has been committed to a system installer session;
 * equality and hash use only the manifest.
 */
package app.update

class InstallRequested(val manifest: UpdateManifest) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallRequested) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "InstallRequested(manifest=$manifest)"
}
