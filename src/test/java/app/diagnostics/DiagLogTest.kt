/*
 * Checks the shared diagnostic log queue: a logged line is stored with its URL credentials, query
 * and token values redacted, and the queue holds at most 1500 entries, keeping the newest.
 */
package app.diagnostics

import org.junit.Assert.assertEquals
import org.junit.Test

class DiagLogTest {
    private fun lastText() = synchronized(DiagLog.queue) { DiagLog.queue.last.text }

    @Test
    fun credentialsAndUrlsAreRedactedBeforeTheyAreKept() {
        DiagLog.log(LogLevel.APP, "GET http://u:pw@Host.example:8080/get.php?password=p token: abc Bearer x.y")
        assertEquals("GET <url host=host.example> token=<redacted> Bearer <redacted>", lastText())
    }

    @Test
    fun theQueueKeepsOnlyTheNewestEntries() {
        repeat(1501) { DiagLog.log(LogLevel.KEY, "key $it") }
        assertEquals(1500, DiagLog.queue.size)
        // The 1501st entry pushed out "key 0".
        assertEquals("key 1", DiagLog.queue.first.text)
        assertEquals("key 1500", lastText())
    }
}
