/*
 * Identifies a title by name, with optional year, episode and external ids.
 */
package app.subtitle

data class SubtitleContext(
    val channelRef: String?,
    val title: String,
    val year: Int? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val imdbId: Long? = null,
    val tmdbId: Long? = null,
)
