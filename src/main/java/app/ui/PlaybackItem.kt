package app.ui

/**
 * The title chosen to play (a movie or an episode): its id, kind ("MOVIE", "EPISODE"), title, subtitle
 * line and stream URL, and its artwork and category, which its favourite keeps (toggleFavorite).
 */
data class PlaybackItem(
    val id: String, val type: String, val title: String, val subtitle: String?, val url: String,
    val posterUrl: String? = null, val source: String? = null,
)
