/*
 * Failed-update state carrying a failure category, a readable message and the manifest when one is
 * known; UpdateVerifier builds it with a category mapped from its error code.
 */
package app.update

class UpdateFailed(val failure: FailureCategory, val message: String, val manifest: UpdateManifest?) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateFailed) return false

        if (failure != other.failure) return false
        if (message != other.message) return false
        if (manifest != other.manifest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = failure.hashCode()
        result = 31 * result + message.hashCode()
        // A null manifest hashes to 0 through Kotlin's nullable hashCode extension, so failures
        // without a manifest still hash.
        result = 31 * result + manifest.hashCode()
        return result
    }

    override fun toString(): String = "Failed(failure=$failure, message=$message, manifest=$manifest)"
}
