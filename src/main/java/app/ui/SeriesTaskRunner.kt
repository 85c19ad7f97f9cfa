/*
 * Runs one of three episode tasks as a no-argument callable, and the constructor used fixes kind.
 * The untyped fields hold different arguments per kind and are cast back only in invoke, so a null
 * passed for a field the chosen kind reads fails at invoke time. Kind 0 hands a PlaybackStarter to
 * runWhenReady, kind 1 fetches downloads for the next unfinished episodes, and kind 2 calls a
 * callback or saves one episode.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.EpisodeCount
import app.data.EpisodeKind
import app.download.buildEpisodeDownload
import app.watch.EpisodeRef
import app.repository.JellyfinRepository
import app.text.seriesTitle
import app.auth2.EpisodeInfo
import app.watch.SeasonDetail
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.watch2.DownloadButtonState
import app.watch2.EpisodeDownload
import app.watch2.FavoritesRepository
import app.watch2.WatchViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

internal class SeriesTaskRunner : () -> Unit {

	private val kind: Int

	/**
	 * Holds a Context for kinds 1 and 2, but the MutableState<EpisodeDownload> for kind 0.
	 */
	private val context: Any?

	private val state: Any?

	private val payload: Any?

	private val source: Any?

	private val store: Any?

	private val callback: Any?

	private val flag: Boolean

	constructor(episodes: ArrayList<EpisodeRef>?, progress: Map<String, EpisodeCount>?, viewModel: WatchViewModel?, season: SeasonDetail?, series: SeriesSummary?, detail: Boolean, ctx: Context?) {
		kind = 1
		source = episodes
		payload = progress
		store = viewModel
		state = season
		callback = series
		flag = detail
		context = ctx
	}

	constructor(repository: JellyfinRepository?, episode: EpisodeInfo?, detail: SeriesDetail?, onBusyChange: Boolean, busy: AtomicBoolean?, application: TalmevioApplication?, uiState: MutableState<EpisodeDownload>?) {
		kind = 0
		source = repository
		payload = episode
		store = detail
		flag = onBusyChange
		state = busy
		callback = application
		context = uiState
	}

	constructor(favorites: FavoritesRepository?, viewModel: WatchViewModel?, episode: EpisodeInfo?, series: SeriesSummary?, onDone: (() -> Unit)?, details: Boolean, ctx: Context?) {
		kind = 2
		source = favorites
		store = viewModel
		payload = episode
		state = series
		callback = onDone
		flag = details
		context = ctx
	}

	override fun invoke() {
		when (kind) {
			0 -> {
				val starter = PlaybackStarter(source as JellyfinRepository, payload as EpisodeInfo, store as SeriesDetail, flag)
				// In this kind, state carries the AtomicBoolean busy, callback the application and
				// context the UI state.
				runWhenReady(state as AtomicBoolean, callback as TalmevioApplication, context as MutableState<EpisodeDownload>, starter)
			}
			1 -> {
				val episodes = source as List<EpisodeRef>
				val progress = payload as Map<String, EpisodeCount>
				// Keys of up to three episodes that are not finished yet
				val pendingKeys = episodes.filter {
					// An episode with no progress entry counts as unfinished. The first three such
					// episodes in list order are kept: if only the first is finished, episodes two
					// to four are kept.
					val count = progress[it.key]
					!(count != null && count.finished)
				}.take(3).map { it.key }.toSet()
				// Downloads follow the season's own episode order, and season episodes outside the
				// pending set are left out.
				val downloadable = (state as SeasonDetail).episodes
					.filter { pendingKeys.contains(it.key) }
					.map { buildEpisodeDownload(callback as SeriesSummary, flag, it) }
				val handler = ErrorHandler(context as Context, 1)
				val repository = store as WatchViewModel
				repository.fetchEpisodes(downloadable, handler)
			}
			else -> {
				val downloadState = (source as FavoritesRepository).state
				// Any download state other than NONE or FAILED only runs the onDone callback.
				// Those two states start a fresh save of the episode.
				if (downloadState != DownloadButtonState.NONE && downloadState != DownloadButtonState.FAILED) {
					(callback as () -> Unit)()
				} else {
					val episode = payload as EpisodeInfo
					val series = state as SeriesSummary
					val download = buildEpisodeDownload(series, flag, episode)
					(store as WatchViewModel).saveEpisode(
						EpisodeKind.EPISODE,
						episode.key,
						download.name,
						series.cover,
						series.category,
						series.seriesId,
						seriesTitle(series),
						episode.season,
						episode.episode,
						ContextCallback(context as Context, 3)
					)
				}
			}
		}
	}
}
