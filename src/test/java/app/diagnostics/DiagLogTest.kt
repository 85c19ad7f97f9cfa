package app.diagnostics

import app.lifecycle.NavRouteConfigurator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The diagnostic log that the start fills: redacted entries, the newest 1500 kept. */
class DiagLogTest {
    @Test
    fun keepsTheNewest1500EntriesRedacted() {
        NavRouteConfigurator.guideLog("fetch http://user:pw@EPG.example:8080/xmltv.php?password=x")
        val entry = synchronized(DiagLog.queue) { DiagLog.queue.last() }
        assertEquals("guide: fetch <url host=epg.example>", entry.text)
        assertSame(LogLevel.APP, entry.category)
        repeat(1500) { DiagLog.log(LogLevel.NAV, "entry $it") }
        synchronized(DiagLog.queue) {
            assertEquals(1500, DiagLog.queue.size)
            assertEquals("entry 0", DiagLog.queue.first().text)
        }
    }
}
