package app.auth2

/**
 * Movie details keyed by [channelRef]; every field except [channelRef] and [name] may be null.
 */
data class WidMovieDetail(
    val channelRef: String,
    val name: String,
    val category: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val year: Int?,
    val rating: Double?,
    val durationSecs: Int?,
    val tmdbId: Long?,
    val tmdbLanguage: String?,
    val youtubeTrailer: String?,
)
{
    /** Its length in seconds, as the movie screens read it. */
    val duration get() = durationSecs
}
