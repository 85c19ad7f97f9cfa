package app.playback

/** A stream whose id DispatchLambda2 kind 12 hands to the playback authorization (written from that call). */
interface StreamInfo {
    val streamId: String
}
