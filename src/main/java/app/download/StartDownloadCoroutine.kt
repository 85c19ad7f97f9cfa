package app.download

import eu.talmevio.iptv.download.DownloadWorker

class StartDownloadCoroutine(private val worker: DownloadWorker) {

    suspend fun run(entityId: String) {
        // Any failure from setForeground is swallowed, so run never throws.
        try {
            worker.setForeground(DownloadWorker.createForegroundInfo(worker, worker.applicationContext, entityId))
        } catch (_: Throwable) {
        }
    }
}
