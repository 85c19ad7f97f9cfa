package app.movies

/** A movie as a list shows it: its id and its category ([meta]). */
data class MovieItem(val id: String, val meta: String?)
