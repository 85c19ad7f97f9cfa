package app.search

import app.auth2.WidCatalogEntry
import app.auth2.signIn
import app.series.CategoriesLoaded
import app.series.ChannelViewModel
import app.series.LoadSeriesPageJob
import app.ui.ProviderFactory
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import androidx.lifecycle.viewModelScope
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
        backend.channels += listOf(entry("m1", "Night Train", "Drama"), entry("m2", "Åsu nare", "Drama"), entry("m3", "Laughs", "Comedy"),
            entry("live1", "News", "News", "live"), entry("e1", "A Show S01E01", "Drama").put("series_id", "s1"))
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
