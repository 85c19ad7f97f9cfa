/*
 * State for a finished update, identified by version name and code rather than by a manifest. Both
 * fields take part in equality and in the 31-multiplier hash, and toString prints the state as
 * Completed.
 */
package app.update

class UpdateCompleted(val versionName: String, val versionCode: Long) : UpdateState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCompleted) return false

        if (versionName != other.versionName) return false
        if (versionCode != other.versionCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = versionName.hashCode()
        result = 31 * result + versionCode.hashCode()
        return result
    }

    override fun toString(): String = "Completed(versionName=$versionName, versionCode=$versionCode)"
}
