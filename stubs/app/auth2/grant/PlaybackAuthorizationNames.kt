// StreamApiClient.authorizePlayback builds the playback grant with its format under the name `format`; the grant
// (WidPlaybackAuthorization, PlaybackAuthorization in app.auth2) names it `streamFormat`. A forwarder beside the
// class clashes with its constructor, so it stands here, imported by name.
package app.auth2.grant

import app.auth2.WidPlaybackAuthorization
import app.stream.PlaybackFormat

fun PlaybackAuthorization(playbackUrl: String, expiresAt: String?, format: PlaybackFormat?): WidPlaybackAuthorization =
    WidPlaybackAuthorization(playbackUrl, expiresAt, format)
