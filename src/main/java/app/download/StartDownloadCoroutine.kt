package app.download

import eu.talmevio.iptv.download.DownloadWorker
import kotlin.coroutines.Continuation

class StartDownloadCoroutine(private val worker: DownloadWorker) {

    /** The form the download worker builds it in: its second argument, a continuation, is unused. */
    constructor(worker: DownloadWorker, completion: Continuation<Unit>?) : this(worker)

    suspend fun run(entityId: String) {
        // Any failure from setForeground is swallowed, so run never throws.
        try {
            worker.setForeground(DownloadWorker.createForegroundInfo(worker, worker.applicationContext, entityId))
        } catch (_: Throwable) {
        }
    }
}
