package app.ui

/** An entry of the titles list whose stored [id] SelectedIndexLambda looks up (written from that call: its `id`). */
class TrackItem(@JvmField val id: String)
