package app.auth2

/** Where the account-bound watch session stands. */
sealed class WatchState {
    object Idle : WatchState()

    object Starting : WatchState()

    /** A stream of the session plays: the channel's ref; [isVod] for a title rather than a live channel. */
    data class Watching(val sessionId: String, val channelRef: String, val isVod: Boolean) : WatchState()

    /** The session is over; [message] says why. */
    data class Ended(val message: String) : WatchState()

    /** The device's sign-in was refused during a session (StatusPollJob); [message] says so. */
    data class Unauthorized(val message: String) : WatchState()
}

/** The session's state as the home screen and the states Failed, Terminated and Playing name it. */
typealias SessionState = WatchState

/** A session the server reports as ended, as StatusPollJob names it (WatchSession catches it so). */
typealias SessionEndedException = ProtocolException2
