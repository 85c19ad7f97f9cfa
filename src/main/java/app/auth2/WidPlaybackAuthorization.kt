/*
 * A playback URL with an optional expiry string and stream format.
 */
package app.auth2

import app.stream.PlaybackFormat

data class WidPlaybackAuthorization(
    val playbackUrl: String,
    val expiresAt: String?,
    val streamFormat: PlaybackFormat?,
)
