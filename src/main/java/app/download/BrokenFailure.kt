/*
 * Models a download failure whose equality, hash and text form depend only on its reason string,
 * so two failures with the same reason compare equal.
 */
package app.download

/** A download failure of the [FailureCategory.NETWORK] category, with its [reason]. */
class BrokenFailure(val reason: String) : DeviceRevokedException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrokenFailure) return false
        return reason == other.reason
    }

    /**
     * Every instance shares the category term, so equal reasons always give equal hashes, as
     * equals requires.
     */
    override fun hashCode(): Int = FailureCategory.NETWORK.hashCode() * 31 + reason.hashCode()

    override fun toString(): String = "Broken(failure=${FailureCategory.NETWORK}, reason=$reason)"
}
