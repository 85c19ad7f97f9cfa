package app.auth2

/** The device code was approved: the device's tokens. */
data class ApprovedState(val tokens: WidTokenPair) : PollState()

/** The user refused the device code. */
object DeniedState : PollState()

/** The device code ran out before it was approved. */
object ExpiredState : PollState()
