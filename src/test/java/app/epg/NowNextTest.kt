/*
 * Inserts programmes for two channels around the current time, then checks which programme is
 * current and which is next, the first few for a channel, and which rows the grid's window query
 * returns.
 */
package app.epg

import app.data.EpgProgrammeEntity
import app.playlist2.CurrentAndNextLoader
import app.playlist2.ProgrammeLoader
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NowNextTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val dao = app.database.programmeDao()
    private val hour = 3_600_000L
    private val minute = 60_000L
    private val now = System.currentTimeMillis()

    private fun row(channel: String, title: String, start: Long, stop: Long) = EpgProgrammeEntity(0L, channel, title, null, start, stop)

    @Test
    fun nowIsTheLatestStartedAndNextTheFirstToStartAfterNow() = runBlocking {
        dao.insertAll(listOf(
            row("one", "Ended", now - hour, now),
            row("one", "Long", now - hour, now + 2 * hour),
            row("one", "Short", now - 10 * minute, now + 10 * minute),
            row("one", "Later", now + hour, now + 2 * hour),
            row("one", "Soon", now + minute, now + hour),
            row("two", "Other", now, now + hour),
        ))
        val one = CurrentAndNextLoader(app.repository(), "one").load()
        // Short beats Long as current because it started later, Ended stops at now, and Soon
        // starts before Later.
        assertEquals(listOf("Short", "Soon"), listOf(one.current?.title, one.next?.title))
        // a programme that started at now is on; nothing after it is next
        val two = CurrentAndNextLoader(app.repository(), "two").load()
        assertEquals("Other", two.current?.title)
        assertNull(two.next)
        // Ended, which stops at now, is not listed; the others in start order are Long, Short,
        // Soon and Later, cut to three.
        assertEquals(listOf("Long", "Short", "Soon"), ProgrammeLoader("one", app.repository(), 3)().map { it.title })
        // the grid's window takes what overlaps it, by channel then start
        assertEquals(listOf("Long", "Soon", "Later", "Other"), (dao.queryProgrammes(now + hour - 1, now + 3 * hour) as List<EpgProgrammeEntity>).map { it.title })
    }
}
