package app.search

import android.support.v4.media.session.b_2
import app.auth2.EpisodeInfo
import app.dispatch.ActionDispatcher
import app.auth2.SeasonInfo
import app.auth2.WidCatalogEntry
import app.data.VodEntity
import app.data.WatchProgress
import app.ui.LoadMoreAction
import app.ui.ThresholdJob
import app.watch.EmptyPlaceholder
import app.watch.EpisodeRef
import app.watch.NextEpisode
import app.watch.ResumeEpisode
import app.watch.nextEpisodeChoice
import kotlinx.coroutines.runBlocking
import app.auth2.signIn
import app.series.CategoriesLoaded
import app.series.ChannelViewModel
import app.series.SeriesLoaded
import app.series.SeriesNotFound
import app.series.LoadSeriesPageJob
import app.ui.ProviderFactory
import app.ui.RefreshJob
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The account's movies and series as the home screen's view models list them, then the listing's rules. */
@RunWith(RobolectricTestRunner::class)
class AccountCatalogueTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val backend = ClientBackendStub().start()

    @After
    fun stop() = backend.stop()

    private fun entry(ref: String, name: String, category: String, type: String = "vod") =
        JSONObject().put("channel_ref", ref).put("display_name", name).put("content_type", type).put("category", category)

    private fun show(id: String, name: String, category: String) = JSONObject().put("series_id", id).put("name", name).put("category", category)

    /** The view model that [ProviderFactory] makes as the home screen asks for it ([variant] 1 the movies, 2 the series). */
    private fun model(variant: Int) = ProviderFactory(app.authRepository().api, app.deviceAuthStore(), variant)()

    /** Runs the main looper (the view models' scope; its clock too, for their pauses) until [done] holds. */
    private fun <T> until(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!done(read()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun theAccountsMoviesAndSeriesListByCategoryAndSearch() {
        backend.channels += listOf(entry("m1", "Night Train", "Drama"), entry("m2", "Åsu nare", "Drama").put("plot", "A quiet film"),
            entry("m3", "Laughs", "Comedy"), entry("live1", "News", "News", "live"))
        backend.channels += listOf("e1" to 1, "e2" to 1, "e3" to 2).mapIndexed { i, (ref, season) ->
            entry(ref, "A Show $ref", "Drama").put("series_id", "s1").put("season", season).put("episode", i % 2 + 1)
        }
        backend.series += listOf(show("s1", "A Show", "Drama"), show("s2", "Cartoons", "Kids"))
        signIn(app, backend)
        val movies = model(1) as SearchViewModel
        movies.loadCategories()
        val categories = until({ movies.categories.value }) { it is LoadedState } as LoadedState
        assertEquals(listOf("Drama" to 2, "Comedy" to 1), categories.categories.map { it.name to it.movieCount })
        // The server has no search: the view model pages and filters the catalogue's movies itself.
        movies.startSearch("Drama", "", ItemKey.NAME)
        assertEquals(listOf("Night Train", "Åsu nare"), until({ movies.items.value }) { it.page == 1 }.items.map { it.displayName })
        movies.startSearch(null, "asu", ItemKey.NAME)
        assertEquals(listOf("Åsu nare"), until({ movies.items.value }) { it.page == 1 && it.query == "asu" }.items.map { it.displayName })

        val series = model(2) as ChannelViewModel
        series.load(null, "")
        assertEquals(listOf("A Show", "Cartoons"), until({ series.state.value }) { it.page == 1 }.items.map { it.name })
        assertEquals(CategoriesLoaded(listOf("Drama", "Kids")), until({ series.categories.value }) { it != null })
        series.load("Kids", "")
        assertEquals(listOf("Cartoons"), until({ series.state.value }) { it.page == 1 && !it.loading }.items.map { it.name })

        // A movie's details open; one the backend doesn't know shows without them, and no note.
        val details = model(0) as MovieListViewModel
        details.open(movies.items.value.items.single())
        assertEquals("Åsu nare" to "A quiet film", (until({ details.state.value }) { it is LoadedEntryState } as LoadedEntryState).let { it.detail.name to it.detail.plot })
        details.open(WidCatalogEntry("gone", "Gone", null, "vod", null, null, "Drama"))
        assertEquals(BasicEntryState(WidCatalogEntry("gone", "Gone", null, "vod", null, null, "Drama"), null), until({ details.state.value }) { it is BasicEntryState })
        // Back: the tree's close action (ActionDispatcher kind 4) drops the detail.
        ActionDispatcher(4, details).invoke()
        assertEquals(IdleEntryState, details.state.value)
        // A series opens on its seasons and episodes.
        series.openSeries("s1", "A Show")
        val show = (until({ series.seriesState.value }) { it is SeriesLoaded } as SeriesLoaded).detail
        assertEquals(listOf(1 to listOf("e1", "e2"), 2 to listOf("e3")), show.seasons.map { s -> s.season to s.episodes.map { it.channelRef } })
        series.openSeries("s9", null)
        assertEquals(SeriesNotFound("s9"), until({ series.seriesState.value }) { it is SeriesNotFound })
    }

    @Test
    fun theNextEpisodeChoiceAndTheSourcePanelsFilters() {
        // What a series' detail offers: its first episode, then the one to resume, the one after a watched one, none after the last.
        fun episode(ref: String, season: Int, number: Int) = EpisodeInfo(ref, season, number, ref, null, null)
        val seasons = listOf(SeasonInfo(2, 1, listOf(episode("e3", 2, 1))), SeasonInfo(1, 2, listOf(episode("e2", 1, 2), episode("e1", 1, 1))))
        fun progress(ref: String, position: Long, watched: Boolean, at: Long) =
            ref to WatchProgress("talmevio", ref, "EPISODE", ref, null, null, "s1", "A Show", null, null, position, 100_000L, watched, at)
        assertEquals(NextEpisode(EpisodeRef("e1", 1, 1), true), nextEpisodeChoice(seasons, emptyMap()))
        assertEquals(ResumeEpisode(EpisodeRef("e2", 1, 2), 40_000L),
            nextEpisodeChoice(seasons, mapOf(progress("e1", 100_000L, true, 1), progress("e2", 40_000L, false, 2))))
        assertEquals(NextEpisode(EpisodeRef("e3", 2, 1), false), nextEpisodeChoice(seasons, mapOf(progress("e2", 100_000L, true, 2), progress("e1", 50_000L, false, 1))))
        assertEquals(NextEpisode(EpisodeRef("e2", 1, 2), false), nextEpisodeChoice(seasons, mapOf(progress("e2", 10_000L, false, 1))))
        assertEquals(EmptyPlaceholder, nextEpisodeChoice(seasons, mapOf(progress("e3", 100_000L, true, 1))))
        // The source's movie panel: by category (all for none) and by the folded name.
        val films = listOf(VodEntity(1, "Élan", null, "Drama", "u1"), VodEntity(2, "Laughs", null, "Comedy", "u2"), VodEntity(3, "Elan 2", null, "Comedy", "u3"))
        assertEquals(listOf(3), b_2.filterMovies(films, "Comedy", "ELAN").map { it.streamId })
        assertEquals(listOf(1, 3), b_2.filterMovies(films, "", "elan").map { it.streamId })
        // A list asks for its next page from 8 rows before the end of what it has, and never once it has all.
        var asked = 0
        val ask = { state: MovieListState, index: Int ->
            runBlocking { (ThresholdJob(state, LoadMoreAction { asked++ }, null) as suspend (Int) -> Unit)(index) }
        }
        val forty = MovieListState(items = List(40) { WidCatalogEntry("m$it", "Film $it", null, "vod", null, null, null) }, total = 100, page = 2)
        ask(forty, 31)
        ask(forty, 32)
        ask(forty.copy(total = 40), 39)
        assertEquals(1, asked)
    }

    @Test
    fun theListingsPageAndFilter() {
        // The local filter: categories compared trimmed, names folded, pages of the sorted matches.
        val all = (1..65).map { WidCatalogEntry("m$it", "Film %02d".format(it), null, "vod", null, null, if (it % 2 == 0) " Drama " else "Comedy") }
        val page = SearchViewModel.filterPage(all, "Drama", "FÍLM", ItemKey.NAME, 2, 30)
        assertEquals(listOf(32, 2, "Film 62", "Film 64"), listOf(page.total, page.items.size, page.items[0].displayName, page.items[1].displayName))
        assertEquals(0 to 65, SearchViewModel.filterPage(all, null, "", ItemKey.NAME, 4, 30).let { it.items.size to it.total })

        backend.channels += (1..35).map { entry("m$it", "Film %02d".format(it), "Drama") }
        backend.series += (1..35).map { show("s$it", "Show %02d".format(it), "Drama") }
        signIn(app, backend)
        val movies = model(1) as SearchViewModel
        movies.startSearch(null, "", ItemKey.NAME)
        assertEquals(30 to 35, until({ movies.items.value }) { it.page == 1 }.let { it.items.size to it.total })
        movies.loadNextPage()
        assertEquals(35, until({ movies.items.value }) { it.page == 2 }.items.size)
        // All are in: no page is asked for.
        movies.loadNextPage()
        assertEquals(false, movies.items.value.loadingMore)
        // The browser's opening (the tree's RefreshJob): without its categories the listing searches again from its
        // first page; with them in and a page loaded, it stays as it is.
        @Suppress("UNCHECKED_CAST")
        fun refresh() = movies.viewModelScope.launch(block = RefreshJob(movies, null) as suspend CoroutineScope.() -> Unit)
        refresh()
        assertEquals(30 to 1, until({ movies.items.value }) { it.page == 1 }.let { it.items.size to it.page })
        movies.loadCategories()
        until({ movies.categories.value }) { it is LoadedState }
        val kept = refresh()
        until({ kept.isCompleted }) { it }
        assertEquals(30 to 1, movies.items.value.let { it.items.size to it.page })

        val series = model(2) as ChannelViewModel
        series.load(null, "")
        val first = until({ series.state.value }) { it.page == 1 }
        assertEquals(30 to 35, first.items.size to first.total)
        // A page asked for by a listing since replaced is dropped; the current one's is added.
        val stale = series.viewModelScope.launch(block = LoadSeriesPageJob(series, first, 3, series.listGeneration - 1))
        assertEquals(1, until({ stale.isCompleted to series.state.value.page }) { it.first }.second)
        series.viewModelScope.launch(block = LoadSeriesPageJob(series, first, 2, series.listGeneration))
        assertEquals(35 to 2, until({ series.state.value }) { it.page == 2 }.let { it.items.size to it.page })
    }
}
