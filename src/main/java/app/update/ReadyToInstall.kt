/*
 * State for a manifest whose package passed every check in UpdateVerifier; equality and hash use
 * only the manifest, so two such states for one manifest compare equal.
 */
package app.update

/** A verified candidate package is ready to install. */
class ReadyToInstall(val manifest: UpdateManifest) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyToInstall) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "ReadyToInstall(manifest=$manifest)"
}
