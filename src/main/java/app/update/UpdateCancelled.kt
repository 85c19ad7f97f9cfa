package app.update

/**
 * The update was cancelled. Carries the candidate manifest, if any.
 */
class UpdateCancelled(val manifest: UpdateManifest?) : UpdateState() {

    /**
     * Equality depends only on the manifest, so StateFlow does not re-emit a second cancellation
     * of the same manifest.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCancelled) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest?.hashCode() ?: 0

    override fun toString(): String = "Cancelled(manifest=$manifest)"
}
