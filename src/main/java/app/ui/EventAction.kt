/*
 * Wraps one of several click and event handlers in a zero-argument function, keeping up to four
 * captured values in owner, payload, key and callback whose types and roles depend on kind.
 * Invoking it casts them back and then tracks a movie, hands a download to offline playback,
 * resets an animation state, launches a playlist or recording job through SessionLoader, or passes
 * a further action to FocusContext.perform. Kind 3 builds a kind 2 instance, so a download is
 * first checked for a saved path and only then turned into an OfflinePlayRequest.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.data.Channel
import app.data.DownloadEntity
import app.data.EpgData
import app.data.PlaylistSourceEntity
import app.guide.GroupSelectAction
import app.keypad.FocusContext
import app.lambdas2.SwitchLambda
import app.movies.MovieItem
import app.player.PlaybackStartAction
import app.playlist.PlaylistDraftJob
import app.actions2.PlaylistViewModel
import app.programmes.ProgrammeRepository
import app.recording.ui.RecordingsViewModel
import app.recording.ui.SanitizeFileNameCoroutine
import Q0.g
import app.ui.SessionLoader
import app.actions2.scope
import app.watch2.WatchViewModel
import kotlin.jvm.internal.Lambda

class EventAction(@JvmField val owner: Any, @JvmField val payload: Any, @JvmField val key: Any, @JvmField val callback: Any, @JvmField val kind: Int) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Builds a kind 2 action: item goes to payload, path to key and onStart to callback, with the
     * repository in owner.
     */
    constructor(repository: ProgrammeRepository, path: String, item: DownloadEntity, onStart: PlaybackStartAction) : this(repository, item, path, onStart, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val movie = payload as MovieItem
                val id = movie.id
                // Kind 0 needs Strings in key and callback; track receives them after the fixed
                // type "MOVIE".
                val first = key as String
                val second = callback as String
                (owner as WatchViewModel).track(id, "MOVIE", first, second, movie.meta)
            }
            1 -> (owner as Q0.q_2).g(payload as Function0<*>, key as Q0.o_2, callback as M0.l_2)
            2 -> {
                val item = payload as DownloadEntity
                val title = item.title
                // Items from "TALMEVIO" always use the "talmevio" scope, whatever their own
                // `watchScope` holds.
                val watchScope = if (item.source == "TALMEVIO") "talmevio" else item.watchScope
                val isEpisode = item.kind == "EPISODE"
                val season = item.season
                val path = key as String
                val request = OfflinePlayRequest(path, title, item.posterUrl, item.category, watchScope, item.contentKey, isEpisode,
                    item.seriesName, item.seriesId, item.episode, season)
                // The request is published before callback runs, so code started by the callback
                // can already read it from TokenHolder.
                TokenHolder.request.value = request
                (callback as Function0<*>).invoke()
            }
            3 -> {
                val item = owner as DownloadEntity
                val path = item.savedPath
                // A download without a saved path does nothing: no action is built and perform is
                // not called.
                if (path != null) {
                    val onStart = callback as PlaybackStartAction
                    val repository = key as ProgrammeRepository
                    // The nested kind 2 action turns this item and its path into an offline play
                    // request when it runs.
                    val action = EventAction(repository, path, item, onStart)
                    (payload as FocusContext).perform(item.category, action)
                }
            }
            4 -> {
                val channel = payload as Channel
                val name = channel.name
                val onDone = key as Function0<*>
                val state = callback as MutableState<*>
                val action = GroupSelectAction(channel, onDone, state, 1)
                (owner as FocusContext).perform(name, action)
            }
            5 -> {
                // Restarts the animation when its initial or target value changed.
                val animationState = payload as animation.F_2
                // Both comparisons use equals, so new but equal values leave the state untouched,
                // while a change in either one rebuilds it with both.
                if (owner != animationState.t || key != animationState.u) {
                    animationState.t = owner
                    animationState.u = key
                    animationState.x = animation.X_2(callback as animation.E_2, animationState.v, owner, key, null)
                    animationState.B.b.value = true
                    animationState.y = false
                    animationState.z = true
                }
            }
            6 -> {
                val sourceId = (payload as PlaylistSourceEntity).rowId
                // The state must hold a String; a null value fails this cast.
                val name = (key as MutableState<*>).value as String
                val viewModel = owner as PlaylistViewModel
                // Uses the view model's own scope when set and falls back to viewModelScope; the
                // callback state is cleared once the launch call returns.
                SessionLoader.launch(viewModel.scope ?: viewModel.viewModelScope, null, 0, PlaylistDraftJob(viewModel, sourceId, name, null), 3)
                (callback as MutableState<Any?>).value = null
            }
            7 -> {
                val title = (payload as EpgData).title
                val context = key as Context
                val list = callback as List<*>
                val action = SwitchLambda(context, 18, list)
                (owner as FocusContext).perform(title, action)
            }
            else -> {
                (key as MutableState<Any?>).value = null
                // key's state is cleared before the title is read from callback's state; the job
                // then gets the programme's id and that title.
                val recordingId = (payload as EpgData).id
                val title = (callback as MutableState<*>).value as String
                val viewModel = owner as RecordingsViewModel
                SessionLoader.launch(viewModel.viewModelScope, null, 0, SanitizeFileNameCoroutine(viewModel, recordingId, title, null), 3)
            }
        }
    }
}
