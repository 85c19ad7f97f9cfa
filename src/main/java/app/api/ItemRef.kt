package app.api

/** A reference by id, whose id DispatchLambda2 kind 4 hands to the playback authorization (written from that call). */
interface ItemRef {
    val id: String
}
