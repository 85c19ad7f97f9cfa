/*
 * Hands each download that the flow emits to the fetcher's onDownload, along with the scope. Any
 * error other than cancellation quietly ends the collection.
 */
package app.subtitle

import app.data.DownloadEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowCoroutine(
    private val flow: Flow<DownloadEntity>,
    private val downloader: SubtitleFetcher,
    private val scope: CoroutineScope,
) {
    suspend fun collect() {
        try {
            flow.collect { downloader.onDownload(it, scope) }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation still stops the caller.
            throw e
        } catch (ignored: Throwable) {
            // Gli errori della raccolta vengono ignorati.
        }
    }
}
