package app.watch2

import app.download.DownloadStarted
import app.ui.ErrorToastAction

/**
 * A season's episodes queued in order ([WatchViewModel.downloadEpisodes]), under the name that a season's download
 * (app.ui.LoadItemsAction) gives it. [onDone] takes the count queued and a result: the
 * failure that stopped the queue, else a queued one (its id the count; its toast reads only the kind).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun EpisodeCountCoroutine(episodes: List<Any?>, viewModel: WatchViewModel, onDone: ErrorToastAction) =
    viewModel.downloadEpisodes(episodes as List<EpisodeDownload>) { queued, failure -> onDone(queued, failure ?: DownloadStarted(queued.toLong())) }
