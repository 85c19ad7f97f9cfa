package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.EnqueueReportJob(uploader: DiagnosticUploader, kind: String, body: String) {
    // The size check and the insert share one lock so concurrent callers can't exceed the cap; each evicted report is logged.
    uploader.mutex.withLock {
        while (uploader.pendingReports.size >= uploader.maxPending) {
            uploader.pendingReports.pollFirst()
            DiagLog.log(
                LogLevel.APP,
                "DIAG_UPLOAD dropped-oldest (queue=${uploader.maxPending})"
            )
        }
        // Adds at the tail, so eviction from the head removes the oldest report.
        uploader.pendingReports.addLast(PendingReport("give_up", kind, body))
    }
    // Runs after the lock is released. The kotlinx Mutex is not reentrant, so this call must stay
    // outside it.
    drainPending(uploader)
}
