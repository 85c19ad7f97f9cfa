package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.DownloadKind
import app.data.WatchProgress
import app.download.DownloadFailed
import app.model.Movie
import app.model.MovieInfo
import app.pin.gate.PinGate
import app.radio.RadioViewModel
import app.watch2.WatchViewModel
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/*
 * The account's movie play actions that HomeScreenContent builds, written from its calls; they run
 * through its prepareMovie and the home screen's runWhenReady, so this file comes into the build
 * with HomeScreenContent.
 */

/** A movie's play (kind 0, resuming where it was left), its start over (kind 1) or an episode's play (kind 2, resuming). */
class MoviePlayAction(
    val pending: MutableMap<String, PendingPlayback>,
    val resolver: PinGate,
    val scope: State<String>,
    val progress: State<Map<String, WatchProgress>>,
    val viewModel: RadioViewModel,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val errorState: MutableState<String?>,
    val kind: Int,
) : (Movie, MovieInfo?) -> Unit {
    override fun invoke(movie: Movie, info: MovieInfo?) =
        HomeScreenContent.prepareMovie(pending, resolver, scope, progress, viewModel, ready, application, errorState, movie, info, kind == 1)
}

/**
 * A movie's download from its details (kind 0: behind its category's PIN, the result told in a
 * toast), or, handed to the stream resolver by prepareMovie, its play through the account's watch
 * session once the player is free (kind 1).
 */
class MovieTask private constructor(
    val movie: Movie,
    val title: String,
    val keypad: PinGate?,
    val watch: WatchViewModel?,
    val context: Context?,
    val viewModel: RadioViewModel?,
    val ready: AtomicBoolean?,
    val application: TalmevioApplication?,
    val pending: MutableState<(() -> Unit)?>?,
    val kind: Int,
) : () -> Unit {
    constructor(keypad: PinGate, movie: Movie, watch: WatchViewModel, title: String, subtitle: String?, context: Context, kind: Int) :
        this(movie, title, keypad, watch, context, null, null, null, null, kind)

    // prepareMovie hands the pending play's state as HomeScreenContent types it (String?); it holds the deferred play.
    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: RadioViewModel, movie: Movie, title: String, ready: AtomicBoolean, application: TalmevioApplication,
        pending: MutableState<*>) : this(movie, title, null, null, null, viewModel, ready, application, pending as MutableState<(() -> Unit)?>, 1)

    override fun invoke() {
        if (kind != 0) return runWhenReady(ready!!, application!!, pending!!) { viewModel!!.startSession(movie.channelRef, title, true) }
        keypad!!.runIfUnlocked(movie.category) {
            watch!!.saveEpisode(DownloadKind.MOVIE, movie.channelRef, title, movie.posterUrl, movie.category, null, null, null, null) { result ->
                val text = if (result is DownloadFailed) R.string.movie_download_cap else R.string.movie_download_queued
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
