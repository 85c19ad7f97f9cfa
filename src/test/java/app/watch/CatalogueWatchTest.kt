package app.watch

import app.data.EpgSeries
import app.data.EpisodeEntity
import android.os.Looper
import app.data.VodEntity
import app.player.PlayerViewModel
import app.stream.ContentType
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.flow.first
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

@RunWith(RobolectricTestRunner::class)
class CatalogueWatchTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val watch = app.watch
    private val movie = WatchTarget("src1", "m42", "Night Train", null, "Drama")

    private fun stored(target: WatchTarget) = runBlocking { watch.progressDao.queryProgress(target.scope, target.key) }

    @Test
    fun aMovieOfTheCatalogueResumesWhereItWasLeft() = runBlocking {
        app.database.vodDao().insertAll(listOf(VodEntity(42, "Night Train", null, "Drama", "http://p/movie/u/p/42.mp4")))
        app.database.seriesDao().insertAll(listOf(EpgSeries(7, "Harbour", null, "Crime", "Plot")))
        app.database.episodeDao().insertAll(listOf(EpisodeEntity(701, 7, 1, 1, "Pilot", "http://p/series/u/p/701.mkv")))
        val title = app.database.vodDao().observeAll().first().single()
        assertEquals("Harbour", app.database.seriesDao().observeAll().first().single().name)
        watch.saveProgress(WatchTarget("src1", "m${title.streamId}", title.name, title.coverUrl, title.categoryName), 45_000L, 100_000L)
        val progress = stored(movie)!!
        assertEquals(45_000L to 100_000L, progress.positionMs to progress.durationMs)
        assertFalse(progress.watched)
        assertTrue(watch.toggleFavorite("src1", "m42", "MOVIE", "Night Train", null, "Drama"))
        assertEquals(listOf("m42"), watch.observeFavorites("src1", "MOVIE").first().map { it.key })
        assertFalse(watch.toggleFavorite("src1", "m42", "MOVIE", "Night Train", null, "Drama"))
        assertEquals(emptyList<Any>(), watch.observeFavorites("src1", "MOVIE").first())
    }

    @Test
    fun thePlayerKeepsTheProgressOfItsTitle() {
        // Two seconds of 8 kHz mono 16-bit silence, played to its end.
        val file = File(app.cacheDir, "tone.wav")
        file.writeBytes(ByteBuffer.allocate(44 + 32_000).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + 32_000); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(32_000)
        }.array())
        val player = PlayerViewModel(app)
        player.startPlayback(file.toURI().toString(), ContentType.VOD, "Night Train", watchTarget = movie)
        val end = System.currentTimeMillis() + 10_000
        while (stored(movie)?.watched != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        player.player.release()
        assertEquals(2_000L to true, stored(movie)!!.let { it.durationMs to it.watched })
    }

    @Test
    fun progressRules() = runBlocking {
        // Under a second with no known length is not kept.
        watch.saveProgress(movie, 500L, 0L)
        assertNull(stored(movie))
        // From 90 % on a title counts as watched, and stays so when played again from the start.
        watch.saveProgress(movie, 54_000L, 60_000L)
        assertTrue(stored(movie)!!.watched)
        watch.saveProgress(movie, 1_000L, 60_000L)
        assertTrue(stored(movie)!!.watched)
        // Unmarking starts it over; marking jumps to its end.
        watch.saveTarget(movie, false)
        assertEquals(0L to false, stored(movie)!!.let { it.positionMs to it.watched })
        watch.saveTarget(movie, true)
        assertEquals(60_000L to true, stored(movie)!!.let { it.positionMs to it.watched })
    }
}
