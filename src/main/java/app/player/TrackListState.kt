package app.player

/** The tracks that DispatchLambda2 kind 24 lists (written from that call). */
class TrackListState(val items: List<Any?>)
