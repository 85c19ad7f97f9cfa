// Names that StreamApiClient gives the backend's answers: a playback grant is WidPlaybackAuthorization (made with its
// stream format under the name `format`, as the client passes it), a watch session's answer WidSession.
package app.auth2

typealias PlaybackAuthorization = WidPlaybackAuthorization

typealias SessionInfo = WidSession

fun PlaybackAuthorization(playbackUrl: String, expiresAt: String?, format: PlaybackFormat?): WidPlaybackAuthorization =
    WidPlaybackAuthorization(playbackUrl, expiresAt, format)
