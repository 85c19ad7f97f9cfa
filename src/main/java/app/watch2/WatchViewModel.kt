/*
 * Publishes watch-screen state as StateFlows keyed by the current scope string in channels, and
 * launches download and watch-state writes on viewModelScope. Every per-scope flow uses
 * flatMapLatest, so a scope change cancels the previous Room query and starts one bound to the new
 * scope. One progress query feeds four derived StateFlows, each cast to its element type under the
 * file-wide unchecked-cast suppression. Writes report through callbacks on viewModelScope's main
 * dispatcher and are cancelled when the ViewModel is cleared.
 */
@file:Suppress("UNCHECKED_CAST")

package app.watch2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.DownloadEntity
import app.data.DownloadKind
import app.data.FlowIndexWrapper
import app.data.QueryCallable
import app.data.WatchProgress
import app.data.WatchStateCallable
import app.download.AlreadyDownloaded
import app.download.DownloadFailed
import app.download.DownloadResult
import app.download.DownloadStarted
import app.playlist2.SourceLookupJob
import app.playlist2.settingsStream
import app.watch.WatchTarget
import eu.talmevio.iptv.TalmevioApplication
import java.security.MessageDigest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class WatchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException unless the app's Application is TalmevioApplication,
     * which supplies the watch, playlist and download dependencies used below.
     */
    private val application = application as TalmevioApplication
    val watch = this.application.watch
    /**
     * This scope string keys every query below. Eagerly starts collecting at once, so
     * channels.value can be read synchronously. It holds "talmevio" until the combined flow first
     * emits.
     * The account's titles are "talmevio", a playlist source's "direct:<source id>".
     */
    val channels = combine(
        FlowIndexWrapper(this.application.playlistRepository.settingsStream, 6).distinctUntilChanged(),
        this.application.playlistRepository.activePlaylistFlow,
        SourceLookupJob(3, null, 3),
    ).distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        "talmevio",
    )

    /**
     * Stays an empty set until the first query result; WhileSubscribed(5000L) keeps the query
     * alive for 5 s after the last collector leaves, so a quick re-subscription, such as across a
     * rotation, does not restart it.
     */
    @Suppress("UNCHECKED_CAST")
    val favorites = (FlowIndexWrapper(
        channels.flatMapLatest { channels ->
            val dao = watch.favoritesDao
            // A fresh query is acquired for each scope emission, with the scope as its single
            // bound parameter.
            val query = RoomSQLiteQuery.acquire("SELECT `key` FROM title_favorites WHERE scope = ?", 1)
            query.bindString(1, channels)
            // Not run in a transaction; Room re-emits whenever the title_favorites table changes.
            CoroutinesRoom.createFlow(dao.__db, false, arrayOf("title_favorites"), QueryCallable(dao, query, 1))
        },
        7,
    ) as Flow<Set<String>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptySet(),
    )

    /**
     * Movies and series read the same favorites source, split by the kind string given to
     * observeFavorites.
     */
    val movies = channels.flatMapLatest { channels -> watch.observeFavorites(channels, "MOVIE") }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList(),
    )

    val series = channels.flatMapLatest { channels -> watch.observeFavorites(channels, "SERIES") }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList(),
    )

    /**
     * Not shared via stateIn or shareIn, so it stays cold; each of the four StateFlows below wraps
     * it separately with a different index.
     */
    private val progressFlow = channels.flatMapLatest {
        val dao = watch.progressDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM watch_progress WHERE scope = ?", 1)
        query.bindString(1, it)
        // Re-emits whenever watch_progress changes, bound to the scope from the enclosing
        // emission.
        CoroutinesRoom.createFlow(dao.__db, false, arrayOf("watch_progress"), WatchStateCallable(dao, query, 0))
    }
    val watchProgress = (FlowIndexWrapper(progressFlow, 8) as Flow<Map<String, WatchProgress>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyMap(),
    )

    val continueWatching = (FlowIndexWrapper(progressFlow, 9) as Flow<List<WatchProgress>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList(),
    )

    val watchedHistory = (FlowIndexWrapper(progressFlow, 10) as Flow<List<WatchProgress>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList(),
    )

    val completedItems = (FlowIndexWrapper(progressFlow, 11) as Flow<List<SeriesRow>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList(),
    )

    /** The downloads by content key; on a repeated key the last one is kept. */
    val preferences = (FlowIndexWrapper(this.application.downloadManager.downloads, 12) as Flow<Map<String, DownloadEntity>>).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyMap(),
    )

    /**
     * Queues one web download and hands the manager's result to onResult unchanged; the series
     * fields are passed through as given, null included.
     */
    fun saveEpisode(
        kind: DownloadKind,
        channelRef: String,
        title: String,
        posterUrl: String?,
        category: String?,
        seriesId: String?,
        seriesName: String?,
        season: Int?,
        episode: Int?,
        onResult: (Any?) -> Unit,
    ) {
        viewModelScope.launch {
            onResult(application.downloadManager.enqueueWebDownload(kind, channelRef, title, posterUrl, category, seriesId, seriesName, season, episode))
        }
    }

    fun downloadMovie(url: String, title: String?, posterUrl: String?, onResult: (Any?) -> Unit) {
        viewModelScope.launch {
            val manager = application.downloadManager
            // Read when the coroutine runs, so it is "talmevio" if channels has not yet emitted.
            val scope = channels.value
            // The download id is the hex SHA-256 of the source URL.
            val id = MessageDigest.getInstance("SHA-256")
                .digest(url.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
            // The id is 64 lowercase hex digits (32 digest bytes, a byte of -1 formatted as "ff"),
            // so one URL always maps to one id; the series fields are null and the scope goes
            // last.
            onResult(manager.startDownload(DownloadEntity("MOVIE", "DIRECT", id, url, title, posterUrl, null, null, null, null, null, scope)))
        }
    }

    /** Queues the episodes in order and stops at the first failure. */
    fun downloadEpisodes(episodes: List<EpisodeDownload>, onDone: (Int, DownloadResult?) -> Unit) {
        viewModelScope.launch {
            // Counts only DownloadStarted results; AlreadyDownloaded neither counts nor stops the
            // loop. Example: started, already, failed, started gives queued = 1 with the failure
            // set, and the fourth episode is never enqueued.
            var queued = 0
            var failure: DownloadResult? = null
            for (episode in episodes) {
                val result = application.downloadManager.enqueueWebDownload(
                    DownloadKind.EPISODE,
                    episode.channelRef,
                    episode.title,
                    episode.posterUrl,
                    episode.category,
                    episode.seriesId,
                    episode.seriesName,
                    episode.season,
                    episode.episode,
                )
                when (result) {
                    is DownloadStarted -> queued++
                    is DownloadFailed -> {
                        failure = result
                        break
                    }
                    is AlreadyDownloaded -> Unit
                }
            }
            // Called once after the loop; an empty list gives (0, null), and failure stays null
            // when nothing failed.
            onDone(queued, failure)
        }
    }

    /**
     * Calls toggleFavorite for key in the scope read when the coroutine runs.
     */
    fun storeProgress(key: String, title: String, name: String, seriesId: String?, seasonNumber: String?) {
        viewModelScope.launch { watch.toggleFavorite(channels.value, key, title, name, seriesId, seasonNumber) }
    }

    /**
     * Passes the target and flag straight to the repository with no scope, unlike the favorite and
     * movie calls.
     */
    fun saveTarget(target: WatchTarget, minute: Boolean) {
        viewModelScope.launch { watch.saveTarget(target, minute) }
    }

    /**
     * Writes every item with the same flag in one saveTargets call.
     */
    fun setWatched(items: List<WatchTarget>, amount: Boolean) {
        viewModelScope.launch { watch.saveTargets(items, amount) }
    }
}
