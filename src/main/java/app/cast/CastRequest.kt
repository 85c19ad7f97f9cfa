package app.cast

/** A movie to play on another screen: the source it comes from, its id, title, line under the title and stream. */
data class CastRequest(val source: String, val id: String, val title: String, val subtitle: String?, val url: String)
