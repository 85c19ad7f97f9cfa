package app.subtitle

import app.data.DownloadEntity
import app.ui.CollectorAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the subtitle of each catalogue download that finishes, so that it is at hand when the file plays
 * ([PrefetchSubtitleCoroutine]; [CollectFlowCoroutine] hands it the downloads). Written from their calls.
 */
class SubtitleFetcher(
    val downloader: SubtitleSource,
    val languageProvider: () -> String?,
    val fallbackProvider: () -> String?,
) {
    /** The last status seen of each download, by id. */
    val states = HashMap<Long, String>()

    /**
     * Only a change from a known status other than DONE to DONE, of a catalogue title, starts a prefetch: the tree's
     * collector of the downloads, CollectorAdapter kind 5, takes it as a list of one.
     */
    suspend fun onDownload(download: DownloadEntity, scope: CoroutineScope) = CollectorAdapter(this, 5, scope).emit(listOf(download))
}

/** SubtitleFetcher as CollectorAdapter kind 5 names it. */
typealias SubtitlePrefetcher = SubtitleFetcher
