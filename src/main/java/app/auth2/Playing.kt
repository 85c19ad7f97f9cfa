package app.auth2

import app.stream.PlaybackFormat

/** A stream is playing. */
data class Playing(
    val channelRef: String,
    val playbackUrl: String,
    val sessionId: String,
    val isVod: Boolean,
    val displayName: String,
    /** Playback format of the stream. */
    val streamFormat: PlaybackFormat?,
) : SessionState()
