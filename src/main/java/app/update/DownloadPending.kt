/*
 * State holding a manifest whose package download is pending; equality and hash use only that
 * manifest, so equal manifests give equal states.
 */
package app.update

class DownloadPending(val manifest: UpdateManifest) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadPending) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "DownloadPending(manifest=$manifest)"
}
