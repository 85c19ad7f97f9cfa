package app.auth2

/** Where the account-bound watch session stands. */
sealed class WatchState {
    object Idle : WatchState()

    object Starting : WatchState()

    data class Watching(val sessionId: String) : WatchState()

    /** The session is over; [message] says why. */
    data class Ended(val message: String) : WatchState()
}
