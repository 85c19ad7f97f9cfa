package app.diagnostics

import java.util.ArrayDeque
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the reports waiting to be sent, at most [maxPending]; EnqueueReportJob adds at the tail.
 * Nothing in the tree names where a report goes, so the sending is given as [upload]
 * (true once the report is delivered).
 */
internal class DiagnosticUploader(val maxPending: Int, val upload: suspend (PendingReport) -> Boolean) {
    val mutex: Mutex = Mutex()
    val pendingReports: ArrayDeque<PendingReport> = ArrayDeque()
}

/** Sends the pending reports oldest first; a report stays queued until it is delivered, and a failure stops the drain. */
internal suspend fun drainPending(uploader: DiagnosticUploader) {
    uploader.mutex.withLock {
        while (true) {
            val report = uploader.pendingReports.peekFirst() ?: return
            if (!uploader.upload(report)) return
            uploader.pendingReports.pollFirst()
        }
    }
}
