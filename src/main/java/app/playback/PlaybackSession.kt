package app.playback

/** What DispatchLambda2 kind 12 takes its backend client from (written from that call). */
interface PlaybackSession {
    val client: Any
}
