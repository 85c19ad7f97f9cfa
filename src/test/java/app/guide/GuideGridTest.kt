package app.guide

import app.recording.store
import androidx.compose.runtime.mutableStateOf
import app.data.Channel
import app.data.EpgProgrammeEntity
import app.playlist2.epgDao
import app.data.ScheduledRecording
import app.data.SourceType
import app.epg.EpgGridFactory
import app.epg.EpgGridProgramme
import app.playlist2.SourceDraft
import eu.talmevio.iptv.TalmevioApplication
import eu.talmevio.iptv.runUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import app.screens.GuideRecordingScheduler
import provider.IptvProviderStub

@RunWith(RobolectricTestRunner::class)
class GuideGridTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val provider = IptvProviderStub().start()

    // What the grid's state writes left on the main looper runs here: Robolectric drops it at the test's end otherwise, and later screen tests draw nothing.
    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        provider.stop()
    }

    @Test
    fun theGridRowsEachChannelOfTheCategoryByItsGuideId() = runBlocking {
        val repository = app.repository()
        repository.createSource(SourceDraft("P", SourceType.M3U_URL, url = provider.playlistUrl), true)
        val start = EpgGridFactory.alignToHalfHour(System.currentTimeMillis())
        repository.epgDao.insertAll(listOf(EpgProgrammeEntity(0, "news1", "News", null, start + 1_800_000L, start + 3_600_000L)))
        val grid = GuideRepository(repository, app.pinGuard())
        grid.loadCategory(" grid_all")
        val news = "${provider.baseUrl}/live/demo/secret/1.ts"
        assertEquals(3, grid.rows.value.size)
        // A gap up to the programme, the programme, then a gap to the end of the day.
        assertEquals(listOf(null, "News", null), grid.rows.value.getValue(news).blocks.map { it.programme?.title })
        // A channel without a guide id gets one gap over the day.
        assertEquals(1, grid.rows.value.getValue("${provider.baseUrl}/live/demo/secret/3.ts").blocks.size)
        // A group keeps its own channels; a channel's category is its group.
        grid.loadCategory("Sport")
        assertEquals(listOf("Sport, Live 4K"), grid.channels.value.map { it.name })
        assertEquals("News", grid.categoryOf(news))
        // A favourite is listed under the favourites, with no guide of its own.
        repository.setFavorite(news, "News One HD", null, false)
        runUntil { grid.state.value.favorites.isNotEmpty() }
        grid.loadCategory(" favorites")
        assertEquals(listOf("News One HD"), grid.channels.value.map { it.name })
        assertEquals(listOf(null), grid.rows.value.getValue(news).blocks.map { it.programme })
        // The window is a day: the next day's rows hold no programme of today, today's again do.
        grid.loadCategory(" grid_all")
        grid.nextDay()
        runUntil { grid.windowStart.value == start + 86_400_000L && grid.rows.value[news]?.blocks?.size == 1 }
        grid.previousDay()
        runUntil { grid.windowStart.value == start && grid.rows.value[news]?.blocks?.size == 3 }
    }

    @Test
    fun recordingFromTheGridTakesProgrammesToComeAndTellsOfAnOverlap() = runBlocking {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        val schedules = mutableStateOf(emptyList<ScheduledRecording>())
        val recorder = GuideRecordingScheduler(app, schedules, CoroutineScope(Dispatchers.Main), app)
        val news = Channel("News One", "tv://news", "news1", null, "News", 1)
        val film = EpgGridProgramme("news1", "Film", null, now + hour, now + 2 * hour)
        assertFalse(recorder.canRecord(EpgGridProgramme("news1", "Over", null, now - 2 * hour, now - hour)))
        assertTrue(recorder.canRecord(film))
        // The recording notice comes first; once confirmed, the programme is planned and the outcome toasted.
        recorder.schedule(news, film)
        assertEquals(news to film, recorder.controller.noticeState.value)
        recorder.controller.confirm()
        runUntil { ShadowToast.getTextOfLatestToast() == "conc_plan" }
        schedules.value = app.recordingScheduler().store.getAll()
        // Only the same programme of the same channel is found as scheduled.
        assertEquals("Film", recorder.findScheduled(news, film)?.programmeTitle)
        assertEquals(null, recorder.findScheduled(Channel("Sport", "tv://sport", "sport", null, null, 2), film))
        // A programme of another channel at an overlapping time is refused, naming the planned one.
        recorder.schedule(Channel("Sport", "tv://sport", "sport", null, null, 2), EpgGridProgramme("sport", "Match", null, now + 90 * 60_000L, now + 3 * hour))
        runUntil { ShadowToast.getTextOfLatestToast() == "conc_overlap" }
        assertEquals(1, app.recordingScheduler().store.getAll().size)
    }
}
