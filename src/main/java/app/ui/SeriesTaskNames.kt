package app.ui

import android.content.Context
import app.auth2.EpisodeInfo
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.auth2.WidSeriesEpisode
import app.data.DownloadKind
import app.download.episodeTitle
import app.repository.JellyfinRepository
import app.watch2.EpisodeCountCoroutine
import app.watch2.EpisodeDownload
import app.watch2.WatchViewModel

// SeriesTaskRunner's names for the tree's pieces, and the pieces it calls that no file of the tree holds, written from its calls.

/** The merged callback whose kind 3 tells how a download was queued (`b_2.i0`), as SeriesTaskRunner's episode download hands it. */
typealias ContextCallback = ActionLambda2

/** An episode's key (its channel ref, as the watch progress and the downloads key it). */
internal val WidSeriesEpisode.key: String get() = channelRef

/** A queued episode's name (its title). */
internal val EpisodeDownload.name: String get() = title

/** A series' cover image. */
internal val SeriesSummary.cover: String? get() = coverUrl

/** [WatchViewModel.saveEpisode] with the merged callback's result ([ContextCallback] returns a value where the save's takes none). */
internal fun WatchViewModel.saveEpisode(
    kind: DownloadKind, channelRef: String, title: String, posterUrl: String?, category: String?, seriesId: String?,
    seriesName: String?, season: Int?, episode: Int?, onResult: ContextCallback,
) = saveEpisode(kind, channelRef, title, posterUrl, category, seriesId, seriesName, season, episode) { onResult(it) }

/** A season's episodes queued in order ([EpisodeCountCoroutine], as LoadItemsAction queues them), told by [onDone] as the queue stops. */
internal fun WatchViewModel.fetchEpisodes(episodes: List<EpisodeDownload>, onDone: ErrorHandler) = EpisodeCountCoroutine(episodes, this, onDone)

/** What a season's download tells as it ends: the tree's toast callback, whose kind 1 SeriesTaskRunner hands it. */
typealias ErrorHandler = ErrorToastAction

/**
 * An episode's play through the account's watch session (SeriesTaskRunner kind 0, once the player is free, as
 * MovieTask plays a movie): titled "series - episode title", the episode's code first with [showNumbers].
 */
class PlaybackStarter(
    private val viewModel: JellyfinRepository,
    private val episode: EpisodeInfo,
    private val detail: SeriesDetail,
    private val showNumbers: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.startSession(episode.channelRef, detail.summary.name + " - " + episodeTitle(episode, showNumbers), true)
    }
}
