package app.download


class ScheduledCleanupCoroutine(private val registry: DownloadManager) {

    suspend fun run() {
        try {
            registry.downloadDao.requeueRunning(System.currentTimeMillis())
        } catch (_: Throwable) {
        }

        // Runs even if the cleanup fails, since every Throwable above is swallowed.
        registry.updateWifiOnlyPolicy()
    }
}
