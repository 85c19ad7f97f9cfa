package app.update

/** A candidate package is downloaded and is being verified (hash + signature). */
class Verifying(val manifest: UpdateManifest) : UpdateState() {

    /**
     * Set at the start of verify. Re-verifying the same manifest while already in this state does
     * not re-emit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Verifying) return false

        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int = manifest.hashCode()

    override fun toString(): String = "Verifying(manifest=$manifest)"
}
