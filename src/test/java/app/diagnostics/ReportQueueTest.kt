/*
 * Builds an uploader capped at two pending reports, enqueues three while offline, then drains it
 * once online and checks which bodies were sent and in what order.
 */
package app.diagnostics

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReportQueueTest {
    @Test
    fun reportsBeyondTheCapDropTheOldestAndDrainingSendsTheRestInOrder() = runBlocking {
        val sent = ArrayList<String>()
        var online = false
        // The sender returns the current online flag and records a body only when that flag is
        // true.
        val uploader = DiagnosticUploader(2) { report -> online.also { if (it) sent += report.body } }
        for (body in listOf("a", "b", "c")) EnqueueReportJob(uploader, "crash", body)
        assertEquals(listOf("b", "c"), uploader.pendingReports.map { it.body })
        assertTrue(synchronized(DiagLog.queue) { DiagLog.queue.any { it.text == "DIAG_UPLOAD dropped-oldest (queue=2)" } })

        online = true
        drainPending(uploader)
        assertEquals(listOf("b", "c"), sent)
        assertTrue(uploader.pendingReports.isEmpty())
    }
}
