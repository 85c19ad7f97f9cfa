package eu.talmevio.iptv

import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import app.auth2.Playing
import app.auth2.Terminated
import app.auth2.signIn
import app.data.ChannelEntity
import app.data.DownloadEntity
import app.watch.WatchTarget
import backend.ClientBackendStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * From the start, signed in to the account: the home screen's series section shows the account's
 * series screen (`app.seriesui.SeriesScreen`), and a series' detail its action row (ActionBarContent) and its season's
 * episodes under the season's header (SeasonItemLambda);
 * the movies section searches the typed text (`app.browse.MovieBrowser`, CategoryActions kind 0).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSeriesScreenTest {
    @Test
    fun aSeriesDetailResumesItsEpisodeAndSwitchesItsFavourite() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val backend = ClientBackendStub().start()
        try {
            val (controller, screen) = openSeries(app, backend, 2, { ref, _ -> "A Show $ref" }, 40_000L)
            // The title bar (ItemContent2 kind 3) names the series; the favourite switch adds it, then reads as in.
            screen.texts { screen.layOut(); "string_7f0d010b" in it && "string_7f0d00fe" in it && "A Show" in it }
            // The episode list opens under its season's header (the tree's SeasonItemLambda kind 2).
            assertTrue(screen.texts { screen.layOut(); "Season 1" in it }.contains("Season 1"))
            screen.click("string_7f0d00fe")
            assertTrue(screen.texts { screen.layOut(); "string_7f0d00ff" in it }.contains("string_7f0d00ff"))
            // Resume (string_7f0d010b) plays the episode left at 40 s through the account's watch session's jobs: WidLoginJob
            // opens the session and loads its stream (Playing), then StatusPollJob asks for its status at each interval.
            val session = app.widSessionController
            ReflectionHelpers.setField(session, "heartbeatIntervalMs", 200L)
            fun <T> until(read: () -> T?): T {
                val end = System.currentTimeMillis() + 10_000
                while (read() == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
                return read()!!
            }
            screen.click("string_7f0d010b")
            val playing = until { session.state.value as? Playing }
            assertEquals("e2", playing.channelRef)
            // The episode opens in the player as a title, under the series' and the episode's names.
            val title = { views(controller.get().window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player?.mediaMetadata?.title?.toString() }
            screen.texts { title() != null }
            assertEquals(true to "A Show S01E02 A Show e2", playing.isVod to title())
            // The server ends the session: the next poll ends it on the device.
            val api = app.authRepository()
            runBlocking { api.request(app.deviceAuthStore().loadCredentials()!!) { api.api.stopSession(it.baseUrl, it.accessToken, playing.sessionId) } }
            assertEquals("This session has ended.", until { session.state.value as? Terminated }.message)
            finish(controller)
        } finally {
            backend.stop()
        }
    }

    /** The tree's downloads of a series' detail (SeriesTaskRunner): an episode's (kind 2), its season's next ones (kind 1), the whole season (LoadItemsAction); the season's watched mark (LoadMediaAction). */
    @Test
    fun anEpisodeAndItsSeasonDownload() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val backend = ClientBackendStub().start()
        try {
            // The second episode is watched to its end: the season's download leaves it.
            val (controller, screen) = openSeries(app, backend, 3, { _, number -> "Part $number" }, 100_000L)
            screen.texts { screen.layOut(); "catalog_download_season" in it }
            fun queued(count: Int): List<DownloadEntity> {
                val end = System.currentTimeMillis() + 10_000
                var rows = emptyList<DownloadEntity>()
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper()
                    rows = runBlocking { app.downloadManager.downloads.first() }
                    if (rows.size >= count) break
                    Thread.sleep(10)
                }
                return rows.sortedBy { it.contentKey }
            }
            screen.click("catalog_download")
            val episode = queued(1).single()
            assertEquals(listOf("e1", "EPISODE", "S01E01 - Part 1", "Drama", "s1", "A Show"),
                listOf(episode.contentKey, episode.kind, episode.title, episode.category, episode.seriesId, episode.seriesName))
            screen.click("catalog_download_season")
            assertEquals(listOf("e1", "e3"), queued(2).map { it.contentKey })
            // The whole season (the tree's LoadItemsAction) queues the watched one too.
            screen.click("catalog_download_all")
            assertEquals(listOf("e1", "e2", "e3"), queued(3).map { it.contentKey })
            // The season's watched mark (the tree's LoadMediaAction): all of it watched, then the mark reads unwatched.
            screen.click("catalog_watched")
            val marked = screen.texts { screen.layOut(); "catalog_unwatched" in it }
            val rows = marked.filter { "S01E" in it }
            assertTrue(marked.toString(), "catalog_unwatched" in marked && rows.isNotEmpty() && rows.all { it.startsWith("\u2713 ") })
            finish(controller)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theMoviesSectionSearchesTheTypedText() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val backend = ClientBackendStub().start()
        try {
            backend.channels += listOf("m1" to "Night Train", "m2" to "Åsu nare").map { (ref, name) ->
                JSONObject().put("channel_ref", ref).put("display_name", name).put("content_type", "vod").put("category", "Drama")
            }
            signIn(app, backend)
            runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ComposeScreen(false) { ComposeScreen.content(controller.get()) }
            screen.texts { "menu_movies" in it }
            screen.click("menu_movies")
            // The typed search waits for more typing (DelayedUpdate, then the listing's own 350 ms): the clock moves on while the screen is read.
            screen.texts { screen.advance(100); screen.layOut(); "Night Train" in it && "Åsu nare" in it }
            // The typed text, folded, leaves the one movie whose name holds it (the backend has no search: the catalogue's).
            screen.type("catalog_search", "asu")
            val shown = screen.texts { screen.advance(100); screen.layOut(); "Åsu nare" in it && "Night Train" !in it }
            assertTrue(shown.toString(), "Åsu nare" in shown && "Night Train" !in shown)
            finish(controller)
        } finally {
            backend.stop()
        }
    }

    /**
     * Signed in to an account whose series "A Show" (s1) has [episodes] episodes of season 1 (e1, e2, ...), named by
     * [name], with e2 watched to [watchedMs] of 100 s: the start opens the main menu, then the series and its detail.
     */
    private fun openSeries(app: TalmevioApplication, backend: ClientBackendStub, episodes: Int, name: (String, Int) -> String, watchedMs: Long):
        Pair<ActivityController<MainActivity>, ComposeScreen> {
        backend.channels += (1..episodes).map { number ->
            JSONObject().put("channel_ref", "e$number").put("display_name", name("e$number", number)).put("content_type", "vod").put("category", "Drama")
                .put("series_id", "s1").put("season", 1).put("episode", number)
        }
        backend.series += JSONObject().put("series_id", "s1").put("name", "A Show").put("category", "Drama")
        signIn(app, backend)
        // The sign-in's activation step empties the caches; with the account's catalogue cached, the start opens the main menu.
        runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
        runBlocking { app.watch.saveProgress(WatchTarget("talmevio", "e2", "EPISODE", "e2", null, null, "s1", "A Show", 1, 2), watchedMs, 100_000L) }
        // Lifecycle keeps the view model factory of the first application in a static; this test's own reads its watch progress.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ComposeScreen(false) { ComposeScreen.content(controller.get()) }
        screen.texts { "menu_series" in it }
        screen.click("menu_series")
        screen.texts { screen.layOut(); "A Show" in it }
        screen.click("A Show")
        return controller to screen
    }
}
