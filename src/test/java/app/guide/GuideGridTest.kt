package app.guide

import app.data.EpgProgrammeEntity
import app.data.SourceType
import app.epg.EpgGridFactory
import app.playlist2.SourceDraft
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.IptvProviderStub

@RunWith(RobolectricTestRunner::class)
class GuideGridTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val provider = IptvProviderStub().start()

    @After
    fun stop() = provider.stop()

    @Test
    fun theGridRowsEachChannelOfTheCategoryByItsGuideId() = runBlocking {
        val repository = app.repository()
        repository.createSource(SourceDraft("P", SourceType.M3U_URL, url = provider.playlistUrl), true)
        val start = EpgGridFactory.alignToHalfHour(System.currentTimeMillis())
        repository.epgDao.insertAll(listOf(EpgProgrammeEntity(0, "news1", "News", null, start + 1_800_000L, start + 3_600_000L)))
        val grid = ChannelRepository(repository, app.pinGuard())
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
    }
}
