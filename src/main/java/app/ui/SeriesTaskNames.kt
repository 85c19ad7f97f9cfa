package app.ui

import android.content.Context
import android.support.v4.media.session.b_2
import android.widget.Toast
import app.auth2.EpisodeInfo
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.auth2.WidSeriesEpisode
import app.data.DownloadKind
import app.download.DownloadResult
import app.download.episodeTitle
import app.repository.JellyfinRepository
import app.watch2.EpisodeDownload
import app.watch2.WatchViewModel
import eu.talmevio.iptv.R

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

/** A season's episodes queued in order ([WatchViewModel.downloadEpisodes]), told by [onDone] as the queue stops. */
internal fun WatchViewModel.fetchEpisodes(episodes: List<EpisodeDownload>, onDone: ErrorHandler) = downloadEpisodes(episodes, onDone)

/**
 * What a season's download (SeriesTaskRunner kind 1, the one kind it gives) tells as it ends: the result that stopped
 * it (`b_2.i0`'s notice: the storage cap), else that its episodes are queued.
 */
class ErrorHandler(private val context: Context, private val kind: Int) : (Int, DownloadResult?) -> Unit {
    override fun invoke(queued: Int, failure: DownloadResult?) {
        if (failure != null) b_2.i0(context, failure, false)
        else Toast.makeText(context, context.getString(R.string.download_queued), Toast.LENGTH_SHORT).show()
    }
}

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
        viewModel.startSession(episode.channelRef, detail.summary.name + " - " + episodeTitle(episode, showNumbers))
    }
}
