package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cast.CastRequest
import app.model.Movie
import app.search.MovieListViewModel
import app.util.MediaMetadata
import app.watch.WatchTarget
import app.watch2.WatchViewModel

/*
 * The actions that HomeScreenContent builds for the account's movies, written from its calls.
 */

/** A movie chosen in the listing (kind 5): the search typed so far is kept for the way back, and the movie's details open. */
internal class MovieQueryAction(val navigator: MovieListViewModel, val kind: Int, val query: MutableState<String>) : (Movie, String) -> Unit {
    override fun invoke(movie: Movie, typed: String) {
        query.value = typed
        navigator.open(movie)
    }
}

/** The details' favourite switch (kind 0): adds the movie to the favourites of the scope in use, or removes it. */
class MovieOptionAction(val watch: WatchViewModel, val movie: Movie, val title: String, val subtitle: String?, val kind: Int) : () -> Unit {
    override fun invoke() = watch.storeProgress(movie.id, "MOVIE", title, movie.posterUrl, movie.category)
}

/** The details' watched mark (kind 1): marks the movie watched (at its end) or not (from the start) in scope [scope]. */
class MovieExtraAction(
    val watch: WatchViewModel,
    val movie: Movie,
    val title: String,
    val subtitle: String?,
    val scope: State<String>,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(watched: Boolean) =
        watch.saveTarget(WatchTarget(scope.value, movie.id, "MOVIE", title, movie.posterUrl, movie.category, null, null, null, null), watched)
}

/** A movie waiting for its stream: what its playback shows, where it starts and the item the player panel names. */
data class PendingPlayback(
    val metadata: MediaMetadata,
    val subtitle: String?,
    val url: String,
    val castRequest: CastRequest,
    val startPosition: Long,
    val item: PlaybackItem,
) {
    /** The title's fields as its download stores them; a pending movie holds no group or series. */
    val details: SeasonDetails get() = SeasonDetails(item.favKind, metadata.title, metadata.posterUrl, null, null, null, null, null)

    val category: String? get() = null
}
