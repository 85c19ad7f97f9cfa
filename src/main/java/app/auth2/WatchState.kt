package app.auth2

/**
 * Where the account-bound watch session stands: one class under two names. The states Playing, Failed and Terminated
 * extend it as `SessionState` and the channel list reads `SessionState.Playing`; the session and its jobs name the states
 * as `WatchState`'s (an alias, through which Kotlin reads the companion's members only, so these hand on to the nested ones).
 */
sealed class SessionState {
    object Idle : SessionState()

    object Starting : SessionState()

    /** A stream of the session plays: the channel's ref; [isVod] for a title rather than a live channel. */
    data class Watching(val sessionId: String, val channelRef: String, val isVod: Boolean) : SessionState()

    /** The session is over; [message] says why. */
    data class Ended(val message: String) : SessionState()

    /** The device's sign-in was refused during a session (StatusPollJob); [message] says so. */
    data class Unauthorized(val message: String) : SessionState()

    typealias Playing = app.auth2.Playing

    companion object {
        val Idle get() = SessionState.Idle
        val Starting get() = SessionState.Starting
        fun Watching(sessionId: String, channelRef: String, isVod: Boolean) = SessionState.Watching(sessionId, channelRef, isVod)
        fun Ended(message: String) = SessionState.Ended(message)
        fun Unauthorized(message: String) = SessionState.Unauthorized(message)
        fun Failed(message: String) = app.auth2.Failed(message)

        fun Playing(channelRef: String, playbackUrl: String, sessionId: String, isVod: Boolean, displayName: String, streamFormat: app.stream.PlaybackFormat?) =
            app.auth2.Playing(channelRef, playbackUrl, sessionId, isVod, displayName, streamFormat)
    }
}

/** The session's state as the session and its jobs name it. */
typealias WatchState = SessionState

/** The session's state as the home screen's PlaybackLoader reads it (Playing or StartFailed). */
typealias PlayerInvocation = WatchState

/** The sign-in job's failure (WidLoginJob's Failed), as PlaybackLoader names it. */
typealias StartFailed = Failed

/** A session the server reports as ended, as StatusPollJob names it (WatchSession catches it so). */
typealias SessionEndedException = ProtocolException2
