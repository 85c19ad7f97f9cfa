package app.auth2

/** The poll states' base as ResolvedTokens names it. */
typealias TokenState = PollState

/** The token pair as ResolvedTokens names it. */
typealias TokenPair = WidTokenPair

/** The user refused the device code. */
object DeniedState : PollState()

/** The device code ran out before it was approved. */
object ExpiredState : PollState()
