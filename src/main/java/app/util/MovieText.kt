package app.util

import app.model.Movie
import app.model.MovieInfo

/** A title as the movie screens show it: its spaces trimmed and collapsed. */
fun cleanTitle(name: String): String = name.trim().replace(Regex("\\s+"), " ")

/** A movie's line under its title: year, genre (else category) and length, joined by a middle dot; null when none is known. */
fun movieSubtitle(movie: Movie, info: MovieInfo?): String? =
    listOfNotNull((info?.year ?: movie.year)?.toString(), info?.genre ?: movie.category, (info?.duration ?: movie.duration)?.let { "${it / 60} min" })
        .joinToString(" \u00b7 ").ifEmpty { null }

/** What a movie's playback shows of it: its id, title, year and length (seconds). */
data class MediaMetadata(val id: String, val title: String, val year: Int?, val posterUrl: String?, val backdropUrl: String?, val duration: Int?)
