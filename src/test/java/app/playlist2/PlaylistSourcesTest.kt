package app.playlist2

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.actions2.PlaylistViewModel
import app.actions2.RemoveItemAction
import app.actions2.SaveDone
import app.actions2.SaveFailed
import app.data.PlaylistSourceEntity
import app.data.ServiceHolder
import app.data.SourceType
import app.iptv.Quality
import app.iptv.XtreamClient
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.IptvProviderStub

@RunWith(RobolectricTestRunner::class)
class PlaylistSourcesTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val repository = app.repository()
    private val provider = IptvProviderStub().start()

    @After
    fun stop() = provider.stop()

    private fun channels() = runBlocking { repository.channels.first() }

    private fun sources() = runBlocking { repository.playlistSources.first() }

    private fun addFile(text: String): PlaylistResult {
        val file = File.createTempFile("playlist", ".m3u").apply { deleteOnExit(); writeText(text) }
        return runBlocking { repository.createSource(SourceDraft("File", SourceType.M3U_FILE, url = "file://${file.path}"), true) }
    }

    @Test
    fun anM3uUrlSourceImportsItsLiveChannels() = runBlocking {
        val result = repository.createSource(SourceDraft(" Provider ", SourceType.M3U_URL, url = provider.playlistUrl), true)
        // The first pass leaves out the /movie/ entries; the live ones are imported.
        assertEquals(ChannelCountSuccess(3), result)
        val news = channels().first()
        assertEquals(listOf("News One HD", "Sport, Live 4K", "Kids"), channels().map { it.name })
        assertEquals(listOf("news1", "http://logo/news1.png", "News", 1), listOf(news.tvgId, news.tvgLogo, news.groupTitle, news.groupOrder))
        assertEquals("${provider.baseUrl}/live/demo/secret/1.ts", news.url)
        val source = sources().single()
        assertEquals(listOf("Provider", true, 3, 1, "IDLE"), listOf(source.name, source.isActive, source.channelCount, source.activeGeneration, source.importState))
        // The playlist's guide URL and the credentials of its get.php link go to the settings.
        val settings = app.playlistSettings.store.value
        assertEquals("${provider.baseUrl}/xmltv.php?username=demo&password=secret", settings.epgUrlFromPlaylist)
        assertEquals(listOf(provider.baseUrl, "demo", "secret", 3), listOf(settings.xtreamServer, settings.xtreamUsername, settings.xtreamPassword, settings.channelCount))
    }

    @Test
    fun anXtreamSourceLogsInAndCopiesItsCatalogues() = runBlocking {
        val url = ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret")
        assertEquals(ChannelCountSuccess(3), repository.importXtream("", url, provider.baseUrl, "demo", "secret", null))
        assertEquals(SourceType.XTREAM.name, sources().single().type)
        assertEquals("My Playlist", sources().single().name)
        val client = XtreamClient()
        val account = client.authenticate(provider.baseUrl, "demo", "secret")
        assertEquals(listOf<Any?>(1893456000L, "Active", 2, null), listOf(account.expDateEpochSec, account.status, account.maxConnections, account.activeConnections))
        repository.refreshCatalogs()
        val vod = repository.vodItems.first().sortedBy { it.streamId }
        assertEquals(listOf("Drama", "Comedy"), vod.map { it.categoryName })
        // A film without a container extension plays as mp4.
        assertEquals("${provider.baseUrl}/movie/demo/secret/12.mp4", vod[1].playUrl)
        assertEquals(listOf("A Show" to "Drama"), repository.seriesItems.first().map { it.name to it.categoryName })
        val episodes = client.getSeriesInfo(21, provider.baseUrl, "demo", "secret")
        assertEquals(listOf("1x1 Episode 1", "1x2 Second", "2x1 Finale"), episodes.map { "${it.season}x${it.episodeNum} ${it.title}" })
        // Wrong credentials: the account reads empty and the playlist is refused.
        assertNull(client.authenticate(provider.baseUrl, "demo", "wrong").status)
        val refused = repository.importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "wrong"), provider.baseUrl, "demo", "wrong", null)
        assertEquals(FailureResult(ImportError.HTTP, 401), refused)
    }

    @Test
    fun theGuideKeepsTheProgrammesThatStartInTheWindow() = runBlocking {
        val guide = "${provider.baseUrl}/xmltv.php?username=demo&password=secret"
        assertEquals(ProgrammeCountSuccess(2), repository.fetchEpg(guide, 0L..Long.MAX_VALUE))
        assertEquals(2, app.playlistSettings.store.value.epgProgrammeCount)
        assertEquals(EpgFailure(EpgError.EMPTY), repository.fetchEpg(guide, 0L..1L))
        assertEquals(EpgFailure(EpgError.HTTP, 401), repository.fetchEpg("$guide-wrong", 0L..Long.MAX_VALUE))
        // Another playlist in the settings starts with no guide fetched, so the next one is read anew.
        repository.fetchEpg(guide, 0L..Long.MAX_VALUE)
        app.playlistSettings.saveM3u("Other", "http://other/list.m3u")
        assertEquals(listOf<Any?>(0, null, null), app.playlistSettings.store.value.let { listOf(it.epgProgrammeCount, it.epgLastRefreshedAt, it.epgLastRefreshError) })
    }

    @Test
    fun m3uLinesAreReadByTheirAttributesAndEdgeCases() {
        val result = addFile(
            "\uFEFF#EXTM3U x-tvg-url=\"http://guide/a.xml\"\n" +
                "#EXTINF:-1 tvg-id=\"\" group-title=\"News, World\" tvg-logo=\"http://l/1.png\",BBC, One HD\n" +
                "#EXTVLCOPT:http-user-agent=x\n" +
                "http://s/1\n" +
                "http://s/orphan\n" +
                "#EXTINF:-1 group-title=\"News, World\",Second\n" +
                "http://s/2\n" +
                "#EXTINF:-1 group-title=\"News, World\",Repeat of the first\n" +
                "http://s/1\n" +
                "#EXTINF:-1 tvg-id=\"x\"\n" +
                "  http://s/3  \n"
        )
        assertEquals(ChannelCountSuccess(3), result)
        val rows = channels()
        assertEquals(listOf("BBC, One HD", "Second", ""), rows.map { it.name })
        assertEquals(listOf<Any?>(null, "http://l/1.png", "News, World", 1), rows[0].let { listOf(it.tvgId, it.tvgLogo, it.groupTitle, it.groupOrder) })
        assertEquals(listOf(2, 0), listOf(rows[1].groupOrder, rows[2].groupOrder))
        assertEquals(listOf("x", "http://s/3"), listOf(rows[2].tvgId, rows[2].url))
        assertEquals("http://guide/a.xml", app.playlistSettings.store.value.epgUrlFromPlaylist)
        val stats = repository.importer.lastImportStats.value!!
        assertEquals(listOf(4, 3, 1), listOf(stats.providerCount, stats.written, stats.dedupedByUrl))
        assertEquals(1, stats.providerByQuality[Quality.HD])
        // A playlist of films only is imported with them on the second pass.
        assertEquals(ChannelCountSuccess(1), addFile("#EXTM3U\n#EXTINF:-1,Film\nhttp://h/movie/u/p/1.mkv\n"))
        // No header, or nothing but blank lines: the import fails and says why.
        assertEquals(FailureResult(ImportError.MALFORMED, null), addFile("#EXTINF:-1,A\nhttp://a\n"))
        assertEquals(FailureResult(ImportError.EMPTY, null), addFile("\n  \n"))
        assertEquals(FailureResult(ImportError.EMPTY, null), addFile("#EXTM3U\n#EXTINF:-1,Lost\n"))
    }

    @Test
    fun failuresBecomeResultsAndKeepTheChannelsShownBefore() = runBlocking {
        repository.createSource(SourceDraft("Provider", SourceType.M3U_URL, url = provider.playlistUrl), true)
        val id = sources().single().id
        suspend fun update(url: String) = repository.updateSource(id, SourceDraft("Provider", SourceType.M3U_URL, url = url))
        assertEquals(FailureResult(ImportError.INVALID_URL, null), update("http://"))
        assertEquals(FailureResult(ImportError.HTTP, 404), update("${provider.baseUrl}/missing.m3u"))
        assertEquals(FailureResult(ImportError.UNREACHABLE, null), update("http://127.0.0.1:1/get.php"))
        assertEquals(3, channels().size)
        val source: PlaylistSourceEntity = sources().single()
        assertEquals(listOf<Any?>("FAILED", 1), listOf(source.importState, source.activeGeneration))
        assertEquals("unreachable", app.playlistSettings.store.value.lastRefreshError)
    }

    @Test
    fun aRefreshReplacesTheChannelsWithTheNewGeneration() = runBlocking {
        repository.createSource(SourceDraft("Provider", SourceType.M3U_URL, url = provider.playlistUrl), true)
        provider.live.removeAt(0)
        provider.live.add(IptvProviderStub.Live(4, "Music", "Music", null, null))
        val id = sources().single().id
        assertEquals(ChannelCountSuccess(3), repository.syncSourceById(id))
        assertEquals(listOf("Sport, Live 4K", "Kids", "Music"), channels().map { it.name })
        assertEquals(2, sources().single().activeGeneration)
        // The rows of the first import are gone, not only hidden.
        assertEquals(3, app.database.channelDao().count())
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun theFormIsValidatedAndRowActionsRunAsJobs() {
        val vm = PlaylistViewModel(repository)
        vm.viewModelScope.launch { vm.playlistState.collect {} }
        fun check(draft: SourceDraft, exclude: Long? = null) = vm.validateDraft(draft, exclude)
        assertEquals(ValidationError.NAME_EMPTY, check(SourceDraft(" ", SourceType.M3U_URL, url = "http://a")))
        assertEquals(ValidationError.URL_INVALID, check(SourceDraft("A", SourceType.M3U_URL, url = "ftp://a")))
        assertEquals(ValidationError.URL_INVALID, check(SourceDraft("A", SourceType.M3U_FILE)))
        assertEquals(ValidationError.URL_INVALID, check(SourceDraft("A", SourceType.XTREAM, server = "a.b", username = "u", password = "p")))
        assertEquals(ValidationError.XTREAM_INCOMPLETE, check(SourceDraft("A", SourceType.XTREAM, server = "http://a", username = "u")))
        assertEquals(ValidationError.EPG_INVALID, check(SourceDraft("A", SourceType.M3U_URL, url = "http://a", epgUrl = "a.xml; b.xml")))
        assertNull(check(SourceDraft("A", SourceType.M3U_URL, url = "http://a", epgUrl = "ftp://x, https://g/a.xml")))
        runBlocking { repository.createSource(SourceDraft("P", SourceType.M3U_URL, url = provider.playlistUrl), false) }
        runUntil { vm.playlistState.value.rows.isNotEmpty() }
        val source = vm.playlistState.value.rows.single().source
        assertEquals(ValidationError.DUPLICATE, check(SourceDraft("Other", SourceType.M3U_URL, url = " ${provider.playlistUrl} ")))
        assertNull(check(SourceDraft("Other", SourceType.M3U_URL, url = provider.playlistUrl), source.id))
        // Row actions: activate (reusing the import), then delete with its channels.
        RemoveItemAction(vm, source, mutableStateOf(source), 3)()
        runUntil { vm.playlistState.value.rows.single().source.isActive }
        assertEquals(3, channels().size)
        // Export shares the source's channels as an M3U playlist.
        vm.exportSource(app, vm.playlistState.value.rows.single().source)
        var shared: android.content.Intent? = null
        runUntil { shadowOf(app).nextStartedActivity?.also { shared = it } != null || shared != null }
        val m3u = shared!!.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertEquals(listOf("#EXTM3U", 3), listOf(m3u.lines().first(), m3u.lines().count { it.startsWith("#EXTINF") }))
        RemoveItemAction(vm, source, mutableStateOf(source), 1)()
        runUntil { vm.playlistState.value.rows.isEmpty() }
        assertEquals(0, runBlocking { app.database.channelDao().count() })
    }

    @Test
    fun theManagerSavesValidFormsMovesAndSwitchesSources() {
        val vm = PlaylistViewModel(repository)
        vm.viewModelScope.launch { vm.playlistState.collect {} }
        vm.addSource(SourceDraft("A", SourceType.M3U_URL, url = "ftp://a"))
        assertEquals(SaveFailed(ValidationError.URL_INVALID), vm.saveState.value)
        vm.addSource(SourceDraft("A", SourceType.M3U_URL, url = provider.playlistUrl))
        assertEquals(SaveDone(false), vm.saveState.value)
        runUntil { vm.playlistState.value.rows.size == 1 }
        runBlocking { repository.createSource(SourceDraft("B", SourceType.M3U_URL, url = provider.playlistUrl + "&b=1"), false) }
        runUntil { vm.playlistState.value.rows.size == 2 }
        val (a, b) = vm.playlistState.value.rows.map { it.source }
        // The edit form's save (LambdaDispatcher selector 26): a duplicate of B is refused, a rename is stored.
        vm.updateSource(a, SourceDraft("B", SourceType.M3U_URL, url = provider.playlistUrl + "&b=1"))
        assertEquals(SaveFailed(ValidationError.DUPLICATE), vm.saveState.value)
        vm.updateSource(a, SourceDraft("A1", SourceType.M3U_URL, url = provider.playlistUrl))
        assertEquals(SaveDone(false), vm.saveState.value)
        runUntil { sources().any { it.name == "A1" } }
        // The list is ordered by creation: the moved source goes first; moving the first changes nothing.
        vm.moveSourceToTop(b)
        runUntil { vm.playlistState.value.rows.first().source.id == b.id }
        vm.moveSourceToTop(sources().first())
        runUntil { vm.jobs.values.all { it.isCompleted } }
        assertEquals(listOf("B", "A1"), sources().map { it.name })
        // Neither was in use; toggling A makes it the source in use, with its channels.
        assertTrue(sources().none { it.isActive })
        vm.toggleSource(a)
        runUntil { sources().firstOrNull { it.isActive }?.id == a.id }
        runUntil { channels().size == 3 }
    }
}
