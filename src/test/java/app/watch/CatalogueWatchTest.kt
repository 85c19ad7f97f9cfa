/*
 * Exercises the watch-progress store and the view models that read it, under Robolectric with the
 * application's own database. One test imports an Xtream account from a stub provider, checks the
 * film, series and episode lists, and saves an episode's position. Another checks how saved rows
 * split into the continue, watched and completed lists. A third plays a generated WAV file to its
 * end, and the last checks the save rules directly. All tests share the application's watch store,
 * reading rows back through stored and flow values through shared.
 */
package app.watch

import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.ServiceHolder
import app.playlist2.CountSuccess
import app.ui.ContentViewModel
import app.ui.RefreshCoroutine
import app.ui.ReloadCoroutine
import app.watch2.WatchViewModel
import android.os.Looper
import app.data.VodEntity
import app.player.PlayerViewModel
import app.stream.ContentType
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.IptvProviderStub

@RunWith(RobolectricTestRunner::class)
class CatalogueWatchTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val watch = app.watch
    private val movie = WatchTarget("src1", "m42", "Night Train", null, "Drama")

    /**
     * Reads the row for the target's scope and key, blocking the calling thread; null means
     * nothing was kept.
     */
    private fun stored(target: WatchTarget) = runBlocking { watch.progressDao.queryProgress(target.scope, target.key) as app.data.WatchProgress? }

    /** The rows one of ContentViewModel's lists holds once it has some. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(flow: StateFlow<*>): List<*> = shared(flow as StateFlow<List<*>>) { it.isNotEmpty() }

    @Test
    fun theXtreamCataloguesComeInAndAnEpisodeResumesWhereItWasLeft() = runBlocking {
        val provider = IptvProviderStub().start()
        val repository = app.repository()
        val content = ContentViewModel(repository)
        // Without an Xtream account there is nothing to copy.
        ReloadCoroutine(content).run(this)
        // With no imported account, ReloadCoroutine only leaves this message in errorMessage.
        assertEquals("This requires an Xtream Codes login. Set one up in Settings.", content.errorMessage.value)
        repository.importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null)
        ReloadCoroutine(content).run(this)
        RefreshCoroutine(content).run(this)
        assertNull(content.errorMessage.value)
        assertEquals(listOf("A Film", "Another Film"), rows(content.playlistFlow).map { (it as VodEntity).name }.sorted())
        val show = rows(content.epgFlow).single() as EpgSeries
        // The stub's one series holds three episodes, and episodeSync reports their count.
        assertEquals(CountSuccess(3), repository.episodeSync(show.seriesId))
        // Choosing the series as the pending playlist is what makes contentFlow list its episodes.
        content.pendingPlaylist.value = show
        val episodes = rows(content.contentFlow).map { it as EpisodeEntity }
        // Rows come ordered by season, then by episode number.
        assertEquals(listOf(1 to 1, 1 to 2, 2 to 1), episodes.map { it.season to it.episodeNum })
        // The second row, S1E2, plays from the provider's series path with the account's user
        // name, password, episode id 211 and the mkv extension.
        assertEquals("${provider.baseUrl}/series/demo/secret/211.mkv", episodes[1].playUrl)
        val target = WatchTarget("direct:1", "e211", "EPISODE", "Second", null, "Drama", "21", "A Show", 1, 2)
        // 600 s of 1,500 s is 40 %, short of the watched mark, so the position itself is kept.
        watch.saveProgress(target, 600_000L, 1_500_000L)
        assertEquals(600_000L, stored(target)!!.positionMs)
        // The provider gone, its failure is told.
        provider.stop()
        // With the stub stopped the refresh cannot connect, and that is reported in errorMessage.
        RefreshCoroutine(content).run(this)
        assertEquals("Couldn't reach the server. Check your connection.", content.errorMessage.value)
    }

    /** The value of one of a view model's shared flows once [ready], while something collects it. */
    private fun <T> shared(flow: StateFlow<T>, ready: (T) -> Boolean): T {
        // The collector gives the flow a subscriber for as long as the loop polls its value.
        val collector = CoroutineScope(Dispatchers.Default).launch { flow.collect {} }
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s, running the main looper's due work on each pass; if ready never
        // holds, the last value is returned and the caller's assertion fails.
        while (!ready(flow.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        collector.cancel()
        return flow.value
    }

    @Test
    fun theWatchListsOfTheScope() {
        val lists = WatchViewModel(app)
        // No source is active: the scope is "direct:0".
        assertEquals("direct:0", shared(lists.channels) { it != "talmevio" })
        fun movie(key: String) = WatchTarget("direct:0", key, key, null, null)
        fun episode(key: String, ep: Int) = WatchTarget("direct:0", key, "EPISODE", key, null, null, "21", "A Show", 1, ep)
        runBlocking {
            watch.saveProgress(movie("started"), 45_000L, 100_000L)
            // 29 s is just under the 30 s minimum, so this title lands in neither list.
            watch.saveProgress(movie("barely"), 29_000L, 100_000L)
            watch.saveProgress(movie("ended"), 90_000L, 100_000L)
            watch.saveProgress(episode("e1", 1), 50_000L, 100_000L)
            // Spaces the two episode saves so that e2 is the later one, which completedItems
            // reports as the series' latest episode.
            delay(5)
            watch.saveProgress(episode("e2", 2), 40_000L, 100_000L)
            // This row is in another scope and is left out of every list below, so watchProgress
            // counts only the five direct:0 rows.
            watch.saveProgress(WatchTarget("talmevio", "other", "other", null, null), 45_000L, 100_000L)
        }
        // At least 30 s in and short of 90 %: on to resume; from 90 % on: watched.
        assertEquals(listOf("started"), shared(lists.continueWatching) { it.isNotEmpty() }.map { it.key })
        assertEquals(listOf("ended"), shared(lists.watchedHistory) { it.isNotEmpty() }.map { it.key })
        assertEquals(listOf("A Show" to "S1E2"), shared(lists.completedItems) { it.isNotEmpty() }.map { it.seriesName to it.latestEpisodeLabel })
        assertEquals(5, shared(lists.watchProgress) { it.isNotEmpty() }.size)
        // Saving the key "started" through storeProgress puts it in the favorites set.
        lists.storeProgress("started", "MOVIE", "started", null, null)
        assertEquals(setOf("started"), shared(lists.favorites) { it.isNotEmpty() })
    }

    @Test
    fun thePlayerKeepsTheProgressOfItsTitle() {
        // Two seconds of 8 kHz mono 16-bit silence, played to its end.
        val file = File(app.cacheDir, "tone.wav")
        // A 44-byte WAV header, then 32,000 zero bytes: 8,000 samples a second times 2 bytes times
        // 2 s.
        file.writeBytes(ByteBuffer.allocate(44 + 32_000).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + 32_000); put("WAVEfmt ".toByteArray())
            // The fmt chunk: a 16-byte size, PCM format 1, one channel, 8,000 Hz, 16,000 bytes a
            // second, 2-byte blocks and 16 bits a sample.
            putInt(16); putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(32_000)
        }.array())
        val player = PlayerViewModel(app)
        player.startPlayback(file.toURI().toString(), ContentType.VOD, "Night Train", watchTarget = movie)
        val end = System.currentTimeMillis() + 10_000
        // Each pass moves the main looper's clock on by 20 ms so the player advances; the loop
        // ends once the row reads watched, or after 10 s.
        while (stored(movie)?.watched != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        player.player.release()
        // The kept duration is the file's length, 2,000 ms.
        assertEquals(2_000L to true, stored(movie)!!.let { it.durationMs to it.watched })
    }

    @Test
    fun progressRules() = runBlocking {
        // Under a second with no known length is not kept.
        watch.saveProgress(movie, 500L, 0L)
        // Nothing is stored for this 0.5 s save.
        assertNull(stored(movie))
        // From 90 % on a title counts as watched, and stays so when played again from the start.
        watch.saveProgress(movie, 54_000L, 60_000L)
        // 54,000 of 60,000 is exactly 90 %, the watched mark.
        assertTrue(stored(movie)!!.watched)
        watch.saveProgress(movie, 1_000L, 60_000L)
        assertTrue(stored(movie)!!.watched)
        // Unmarking starts it over; marking jumps to its end.
        watch.saveTarget(movie, false)
        assertEquals(0L to false, stored(movie)!!.let { it.positionMs to it.watched })
        watch.saveTarget(movie, true)
        // Marking moves the position to the known duration, 60,000 ms.
        assertEquals(60_000L to true, stored(movie)!!.let { it.positionMs to it.watched })
    }
}
