package app.subtitle

import app.data.DownloadEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

    /** Only a change from a known status other than DONE to DONE, of a catalogue title, starts a prefetch. */
    fun onDownload(download: DownloadEntity, scope: CoroutineScope) {
        val previous = states.put(download.entityId, download.status)
        val finished = previous != null && previous != "DONE" && download.status == "DONE"
        if (finished && download.source == "TALMEVIO") scope.launch { PrefetchSubtitleCoroutine(this@SubtitleFetcher, download).prefetch() }
    }
}
