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

    /** The states Failed and Playing, which the sign-in job (WidLoginJob) names as WatchState's. */
    companion object {
        fun Failed(message: String) = app.auth2.Failed(message)

        fun Playing(channelRef: String, playbackUrl: String, sessionId: String, isVod: Boolean, displayName: String, streamFormat: app.stream.PlaybackFormat?) =
            app.auth2.Playing(channelRef, playbackUrl, sessionId, isVod, displayName, streamFormat)
    }
}

/** The session's state as the home screen and the states Failed, Terminated and Playing name it. */
typealias SessionState = WatchState

/** The session's state as the home screen's PlaybackLoader reads it (Playing or StartFailed). */
typealias PlayerInvocation = WatchState

/** The sign-in job's failure (WidLoginJob's Failed), as PlaybackLoader names it. */
typealias StartFailed = Failed

/** A session the server reports as ended, as StatusPollJob names it (WatchSession catches it so). */
typealias SessionEndedException = ProtocolException2
