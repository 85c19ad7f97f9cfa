/*
 * Shows one movie's details from a MovieScreenState, taking the movie from the selected, loaded or
 * failed state and its details only from the loaded one. The play buttons go through onPlay and
 * onStartOver, while the favourite, download and watched buttons call the MovieActions handed in,
 * their labels chosen from the MovieLibraryState.
 */
package app.moviedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Movie
import app.model.MovieInfo
import app.movieactions.MovieActions
import app.movies.MovieFailed
import app.movies.MovieLoaded
import app.movies.MovieScreenState
import app.movies.MovieSelected
import app.ui.MovieLibraryState
import app.ui2.AppColors
import app.util.cleanTitle
import app.util.formatPosition
import app.util.movieSubtitle
import app.watch.resumePositionOf
import eu.talmevio.iptv.R

/**
 * A movie's details: its title, line (year, genre, length), plot, cast and director once loaded (a
 * failure's note otherwise); play, resuming where it was left, or start over; the favourite switch,
 * its download, the downloads screen and the watched mark.
 */
@Composable
fun MovieDetailsScreen(
    state: MovieScreenState,
    isTablet: Boolean,
    onBack: () -> Unit,
    onPlay: (Movie, MovieInfo?) -> Unit,
    modifier: Modifier?,
    library: MovieLibraryState,
    actions: MovieActions,
    onStartOver: (Movie, MovieInfo?) -> Unit,
) {
    // Any other state (the plain listing) gives no movie, and the screen then shows only the back
    // button.
    val movie = when (state) {
        is MovieSelected -> state.movie
        is MovieLoaded -> state.movie
        is MovieFailed -> state.movie
        else -> null
    }
    // Details exist only once loaded; until then the title and text fall back to the movie's own
    // fields.
    val info = (state as? MovieLoaded)?.details
    Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(if (isTablet) 24.dp else 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onBack) { Text(stringResource(R.string.catalog_back)) }
        // Leaves the Column early, so nothing below is composed without a movie.
        if (movie == null) return@Column
        Text(cleanTitle(info?.name ?: movie.name), color = AppColors.textPrimary)
        movieSubtitle(movie, info)?.let { Text(it, color = AppColors.secondaryText) }
        // Shows a loading note only while the details are still being fetched (MovieSelected).
        if (state is MovieSelected) Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
        (state as? MovieFailed)?.note?.let { Text(it, color = AppColors.error) }
        // listOfNotNull drops fields the details lack, so a movie with no cast or director shows
        // just its plot, or its own description when the details have no plot.
        listOfNotNull(info?.plot ?: movie.description, info?.cast, info?.director).forEach { Text(it, color = AppColors.secondaryText) }
        // A position above 0 switches the play label to resume, for example resumeAt 90000 gives
        // the resume text followed by formatPosition(90000), and adds the start-over button.
        val resumeAt = resumePositionOf(library.progress)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ onPlay(movie, info) }) {
                Text(if (resumeAt > 0L) "${stringResource(R.string.catalog_resume)} ${formatPosition(resumeAt)}" else stringResource(R.string.catalog_play))
            }
            if (resumeAt > 0L) TextButton({ onStartOver(movie, info) }) { Text(stringResource(R.string.catalog_start_over)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(actions.toggleFavorite) { Text(stringResource(if (library.favorite) R.string.catalog_unfavorite else R.string.catalog_favorite)) }
            // Without a download the button starts one; once one exists it opens the downloads
            // screen instead.
            TextButton(if (library.download == null) actions.download else actions.openDownloads) {
                Text(stringResource(if (library.download == null) R.string.catalog_download else R.string.menu_downloads))
            }
            // A movie without progress counts as unwatched, and the button passes the opposite
            // value, so each press toggles the mark.
            val watched = library.progress?.watched == true
            TextButton({ actions.markWatched(!watched) }) { Text(stringResource(if (watched) R.string.catalog_unwatched else R.string.catalog_watched)) }
        }
    }
}
