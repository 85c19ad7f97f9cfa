package app.epg

import app.data.EpgProgrammeEntity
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
    private val dao = (RuntimeEnvironment.getApplication() as TalmevioApplication).database.programmeDao()
    private val hour = 3_600_000L
    private val now = 1_704_110_400_000L

    private fun row(channel: String, title: String, start: Long, stop: Long) = EpgProgrammeEntity(0L, channel, title, null, start, stop)

    @Test
    fun nowIsTheLatestStartedAndNextTheFirstToStartAfterNow() = runBlocking {
        dao.insertAll(listOf(
            row("one", "Ended", now - hour, now),
            row("one", "Long", now - hour, now + 2 * hour),
            row("one", "Short", now - 10 * 60_000L, now + 10 * 60_000L),
            row("one", "Later", now + hour, now + 2 * hour),
            row("one", "Soon", now + 1, now + hour),
            row("two", "Other", now, now + hour),
        ))
        assertEquals("Short", dao.currentProgramme("one", now)?.title)
        assertEquals("Soon", dao.nextProgramme("one", now)?.title)
        // a programme that starts at now is on; nothing after it is next
        assertEquals("Other", dao.currentProgramme("two", now)?.title)
        assertNull(dao.nextProgramme("two", now))
        assertEquals(listOf("Long", "Short", "Soon"), dao.upcoming("one", now, 3).map { it.title })
        // the grid's window takes what overlaps it, by channel then start
        assertEquals(listOf("Long", "Soon", "Later", "Other"), dao.queryProgrammes(now + hour - 1, now + 3 * hour).map { it.title })
    }
}
