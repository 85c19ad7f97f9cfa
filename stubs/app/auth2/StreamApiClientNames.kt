// Names that StreamApiClient gives the backend's answers: a playback grant is WidPlaybackAuthorization, a watch
// session's answer WidSession.
package app.auth2

typealias PlaybackAuthorization = WidPlaybackAuthorization

typealias SessionInfo = WidSession
