package app.watch

import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.VodEntity
import eu.talmevio.iptv.TalmevioApplication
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
