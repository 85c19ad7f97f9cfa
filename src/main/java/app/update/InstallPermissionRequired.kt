/*
 * State holding a manifest whose install needs permission to request package installs;
 * UpdateManager.install sets it when that permission is missing.
 */
package app.update

class InstallPermissionRequired(val manifest: UpdateManifest) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallPermissionRequired) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "InstallPermissionRequired(manifest=$manifest)"
}
