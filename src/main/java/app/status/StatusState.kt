package app.status

/** A notice that the account's state carries: its text, and whether it covers the app while it holds. */
data class StatusNotice(val message: String, val isBlocking: Boolean)

/** The account's state with the app's backend, as StatusViewModel reads it. */
sealed interface StatusState

/** Not read yet. */
object Loading : StatusState

/** No account is signed in: there is nothing to check. */
object Idle : StatusState

/** The backend could not be reached, and no earlier answer holds. */
object Offline : StatusState

/** The backend's answer could not be had. */
data class Failed(val message: String?) : StatusState

/** The account has no subscription ("none"). */
data class Unlinked(val status: String) : StatusState

data class Active(val notice: StatusNotice?) : StatusState

data class Expired(val notice: StatusNotice) : StatusState

data class Pending(val notice: StatusNotice) : StatusState

data class Paused(val notice: StatusNotice) : StatusState

data class Unverified(val notice: StatusNotice) : StatusState

data class Suspended(val notice: StatusNotice) : StatusState

data class Revoked(val notice: StatusNotice) : StatusState

data class Restricted(val notice: StatusNotice) : StatusState

data class Limited(val notice: StatusNotice) : StatusState
