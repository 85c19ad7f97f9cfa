package eu.talmevio.iptv

import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.announce.Announcement
import app.announce.AnnouncementCenter
import app.auth2.signIn
import app.data.ChannelEntity
import app.data.ServiceHolder
import app.diagnostics.DiagLog
import app.playlist2.EpgLoader
import app.watch.WatchTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import backend.ClientBackendStub
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.time.Instant
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import provider.IptvProviderStub
import provider.XmltvServer

/**
 * The program's start: the root content (AppContentLambda) with its nav graph, notices and prompts;
 * `mvn test -Dtest=StartTest` also prints the texts that it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** What the screens still had under way runs before the next test starts. */
    @After
    fun settle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    @Test
    fun mainActivityComesUpWithTheApplication() {
        // The log is the process's: only this start's entries count.
        synchronized(DiagLog.queue) { DiagLog.queue.clear() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.application is TalmevioApplication)
        assertSame(activity.application, activity.applicationContext)
        // The application files the activity's start in the diagnostic log.
        assertTrue(synchronized(DiagLog.queue) { DiagLog.queue.any { it.text == "activity started" } })
        // No playlist source is stored, so the startup choice opens the setup screen.
        val shown = texts(activity) { "setup_connect" in it }
        println("MainActivity shows: $shown")
        assertTrue(shown.containsAll(listOf("setup_title", "setup_type_m3u", "setup_type_xtream", "setup_url", "setup_connect")))
    }

    @Test
    fun setupImportsTheSourceThenTheStartOpensTheMainMenu() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "setup_connect" in it }
            // A URL that is not http(s) is refused before any request.
            type(activity, "setup_url", "ftp://example.com/list.m3u")
            click(activity, "setup_connect")
            assertTrue(texts(activity) { "setup_error: INVALID_URL" in it }.contains("setup_error: INVALID_URL"))
            // A guide address that answers with something other than XMLTV is refused too.
            type(activity, "setup_url", provider.playlistUrl)
            type(activity, "setup_epg_url", provider.playlistUrl)
            click(activity, "setup_connect")
            assertTrue(texts(activity) { shown -> shown.any { it.startsWith("That address does not look like an XMLTV") } }
                .any { it.startsWith("That address does not look like an XMLTV") })
            type(activity, "setup_name", "Home")
            type(activity, "setup_epg_url", "${provider.baseUrl}/xmltv.php?username=demo&password=secret")
            click(activity, "setup_connect")
            val menu = texts(activity) { "menu_live_tv" in it }
            assertTrue(menu.containsAll(listOf("menu_live_tv", "menu_movies", "menu_series", "menu_radios", "menu_power")))
            val app = activity.application as TalmevioApplication
            assertEquals(3, runBlocking { app.repository().channels.first() }.size)
            assertEquals("${provider.baseUrl}/xmltv.php?username=demo&password=secret", app.repository().config.value.manualEpgUrl)
            // Setup is gone from the back stack: Back on the main menu leaves the app.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
            // With a source stored, the next start opens the main menu directly.
            controller.recreate()
            assertTrue("menu_live_tv" in texts(controller.get()) { "menu_live_tv" in it })
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theAccountsCatalogueAloneOpensTheMainMenu() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("menu_live_tv" in texts(activity) { "menu_live_tv" in it })
    }

    @Test
    fun aBlockingAccountStatusCoversTheNavHostUntilACheckFindsItLifted() {
        val backend = ClientBackendStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            // The account's subscription ran out a minute ago, though the backend still says active.
            backend.account.put("status", "active").put("expires_at", Instant.now().minusSeconds(60).toString())
            // The sign-in's activation step empties the caches; the account's catalogue comes after it.
            signIn(app, backend)
            runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val shown = texts(activity) { "status_expired" in it && "menu_live_tv" in it }
            assertTrue(shown.containsAll(listOf("status_expired", "status_check_again", "menu_live_tv")))
            // Renewed for three days: the next check lifts the notice, and the close expiry shows as a card.
            backend.account.put("expires_at", Instant.now().plusSeconds(3L * 86_400).toString())
            click(activity, "status_check_again")
            val renewed = texts(activity) { "status_expired" !in it && "status_expires_soon" in it }
            assertTrue("status_expired" !in renewed && renewed.containsAll(listOf("status_expires_soon", "notice_dismiss")))
            click(activity, "notice_dismiss")
            assertTrue("status_expires_soon" !in texts(activity) { "status_expires_soon" !in it })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theAccountsOwnPlaylistIsSetUpAtTheFirstStart() {
        val backend = ClientBackendStub().start()
        val provider = IptvProviderStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            backend.account.put("status", "active").put("config", JSONObject().put("state", "ready")
                .put("playlist", JSONObject().put("id", "p1").put("name", "Account list").put("source", provider.playlistUrl)))
            signIn(app, backend)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue("menu_live_tv" in texts(activity) { "menu_live_tv" in it })
            assertEquals(listOf("Account list"), runBlocking { app.repository().playlistSources.first() }.map { it.name })
            assertTrue(app.repository().config.value.defaultAccountProvisioned)
        } finally {
            backend.stop()
            provider.stop()
        }
    }

    @Test
    fun anAnnouncementsDismissalHoldsAcrossARestart() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
        AnnouncementCenter.current.value = Announcement("news", "1", "New channels")
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue("New channels" in texts(controller.get()) { "New channels" in it })
            click(controller.get(), "announcement_dismiss")
            assertTrue("New channels" !in texts(controller.get()) { "New channels" !in it })
            controller.recreate()
            assertTrue("New channels" !in texts(controller.get()) { "menu_live_tv" in it })
            controller.pause().stop().destroy()
        } finally {
            AnnouncementCenter.current.value = null
        }
    }

    @Test
    fun setupSignsInToAnXtreamAccount() {
        val provider = IptvProviderStub().start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            texts(activity) { "setup_type_xtream" in it }
            click(activity, "setup_type_xtream")
            type(activity, "setup_server", provider.baseUrl)
            type(activity, "setup_username", "demo")
            type(activity, "setup_password", "secret")
            click(activity, "setup_connect")
            assertTrue("menu_live_tv" in texts(activity) { "menu_live_tv" in it })
            val config = (activity.application as TalmevioApplication).repository().config.value
            assertEquals(listOf(provider.baseUrl, "demo", "secret"), listOf(config.xtreamServer, config.xtreamUsername, config.xtreamPassword))
        } finally {
            provider.stop()
        }
    }

    @Test
    fun liveTvShowsTheGroupsAndPlaysAChannel() {
        val provider = IptvProviderStub().start()
        val guide = XmltvServer().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
            // A guide with what is on now and next on News One HD (tvg-id news1).
            val now = System.currentTimeMillis()
            guide.programmes += XmltvServer.Programme("news1", "Morning news", now - 3_600_000, now + 3_600_000)
            guide.programmes += XmltvServer.Programme("news1", "Weather", now + 3_600_000, now + 4_000_000)
            runBlocking {
                app.playlistSettings.setEpgUrl(guide.baseUrl + "/guide.xml")
                EpgLoader(app.repository()).load()
            }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            // The home screen's live section: the groups as tabs; the first group opens by itself.
            val shown = texts(activity) { layOut(activity); "1  Kids" in it }
            assertTrue(shown.containsAll(listOf("Kids (1)", "News (1)", "Sport (1)", "1  Kids")))
            val sessions = { synchronized(DiagLog.queue) { DiagLog.queue.count { it.text.startsWith("start live session") } } }
            val before = sessions()
            click(activity, "1  Kids")
            assertTrue("Recently Watched (1)" in texts(activity) { layOut(activity); "Recently Watched (1)" in it })
            assertEquals(listOf("Kids"), runBlocking { app.repository().recentlyWatched.first() }.map { it.name })
            // The player started a live session for it.
            assertEquals(before + 1, sessions())
            // Another group's channel shows the guide's now and next.
            click(activity, "News (1)")
            texts(activity) { layOut(activity); "1  News One HD" in it }
            click(activity, "1  News One HD")
            // The programme row (the tree's ContentSection): now with its progress, then next; no guide message.
            val programme = texts(activity) { layOut(activity); it.any { t -> t.startsWith("home_live_info_now ") } }
            assertTrue(programme.toString(), programme.any { it.startsWith("home_live_info_next ") } && "home_live_info_empty" !in programme)
            // Chosen again, the channel that plays opens the full-screen player and doesn't start again.
            val playing = sessions()
            click(activity, "1  News One HD")
            assertTrue("player_close" in texts(activity) { layOut(activity); "player_close" in it })
            assertEquals(playing, sessions())
            // The full-screen player takes the keys as it opens (the tree's ReleaseJob): a key reaches its handler.
            activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP))
            assertTrue(synchronized(DiagLog.queue) { DiagLog.queue.any { it.text.startsWith("player key UP") } })
            // Closing the screen releases the player; the looper then runs what the closing left.
            finish(controller)
        } finally {
            provider.stop()
            guide.stop()
        }
    }

    /** The groups whose labels name a country offer it as a chip (the tree's CountryGroups); a chip keeps that country's groups. */
    @Test
    fun liveTvFiltersTheGroupsByTheCountryThatTheirLabelsName() {
        val provider = IptvProviderStub()
        provider.live += IptvProviderStub.Live(5, "Tagesschau", "DE - News", null, null)
        provider.live += IptvProviderStub.Live(6, "TF1", "France | Divertissement", null, null)
        provider.start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            assertTrue(texts(activity) { layOut(activity); "Germany" in it }.containsAll(listOf("France", "Germany", "Kids (1)", "DE - News (1)")))
            click(activity, "Germany")
            val german = texts(activity) { layOut(activity); "Kids (1)" !in it }
            assertTrue(german.toString(), "DE - News (1)" in german && "France | Divertissement (1)" !in german)
            // Chosen again, the chip shows every group again.
            click(activity, "Germany")
            assertTrue("Kids (1)" in texts(activity) { layOut(activity); "Kids (1)" in it })
            // The top bar's plans (the tree's CategoryAction): Movies opens the source's movies.
            click(activity, "menu_movies")
            assertTrue("catalog_refresh" in texts(activity) { layOut(activity); "catalog_refresh" in it })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /** The wide layout's group column draws each group in the tree's row (LabeledRowContent: its label, then its count). */
    @Test
    @Config(qualifiers = "w960dp-h540dp")
    fun liveTvsGroupColumnOpensAGroup() {
        val provider = IptvProviderStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            val groups = texts(activity) { layOut(activity); "Sport" in it }
            assertTrue(groups.toString(), groups.containsAll(listOf("Kids", "News", "Sport", "1")))
            click(activity, "News")
            assertTrue("1  News One HD" in texts(activity) { layOut(activity); "1  News One HD" in it })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /** In the account mode, the live section lists a category's channels in the tree's rows (CategoryListBuilder), with their quality tag. */
    @Test
    fun theAccountsLiveChannelsShowTheirQualityTag() {
        val backend = ClientBackendStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            signIn(app, backend)
            // The account's catalogue, which the live section loads (StationLoader), and as an earlier start cached it.
            for ((ref, name) in listOf("ch1" to "Info One HD", "ch2" to "Cinema 4K")) {
                backend.channels += JSONObject().put("channel_ref", ref).put("display_name", name).put("content_type", "live").put("category", "Info")
                runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity(ref, "live", name, null, "Info", null, null, 0L))) }
            }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            texts(activity) { layOut(activity); "Info (2)" in it }
            click(activity, "Info (2)")
            // The compact layout's rows name the channel again beside the tag.
            val rows = texts(activity) { layOut(activity); "Cinema 4K" in it }
            assertTrue(rows.toString(), rows.containsAll(listOf("HD · Info One HD", "UHD · Cinema 4K")))
            finish(controller)
        } finally {
            backend.stop()
        }
    }

    /**
     * The guide is read where the tree reads it: Live TV's first guide load (LoginCheckCoroutine) after a setup with a
     * guide address, the now and next of the channel played (RefreshDataJob); a guide address saved in the settings is read too.
     */
    @Test
    fun theGuideOfTheSetupAndThenOfTheSettingsShowsOnLiveTv() {
        val provider = IptvProviderStub().start()
        val (first, second) = XmltvServer().start() to XmltvServer().start()
        val now = System.currentTimeMillis()
        first.programmes += XmltvServer.Programme("news1", "Morning news", now - 3_600_000, now + 3_600_000)
        first.programmes += XmltvServer.Programme("news1", "Weather", now + 3_600_000, now + 4_000_000)
        second.programmes += XmltvServer.Programme("news1", "Late edition", now - 600_000, now + 600_000)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = controller.get()
            val config = (activity.application as TalmevioApplication).repository().config
            texts(activity) { "setup_connect" in it }
            type(activity, "setup_url", provider.playlistUrl)
            type(activity, "setup_epg_url", first.baseUrl + "/guide.xml")
            click(activity, "setup_connect")
            texts(activity) { "menu_live_tv" in it }
            val playNews = {
                click(activity, "menu_live_tv")
                texts(activity) { layOut(activity); "News (1)" in it && config.value.epgLastRefreshedAt != null }
                click(activity, "News (1)")
                texts(activity) { layOut(activity); "1  News One HD" in it }
                click(activity, "1  News One HD")
            }
            playNews()
            fun showsNow(title: String, shown: List<String>) = shown.any { it.startsWith("home_live_info_now $title ") }
            assertTrue(texts(activity) { layOut(activity); showsNow("Morning news", it) }.contains("home_live_info_next Weather"))
            // Back to the main menu, the settings' guide section takes another guide.
            while ("menu_settings" !in texts(activity) { "menu_settings" in it }) activity.onBackPressedDispatcher.onBackPressed()
            click(activity, "menu_settings")
            texts(activity) { layOut(activity); "settings_pane_guide" in it }
            click(activity, "settings_pane_guide")
            texts(activity) { layOut(activity); "settings_guide_url_save" in it }
            type(activity, "settings_guide_url", second.baseUrl + "/guide.xml")
            click(activity, "settings_guide_url_save")
            // The section reads the new guide at once (its refresh time goes with the old address).
            texts(activity) { config.value.manualEpgUrl == second.baseUrl + "/guide.xml" && config.value.epgLastRefreshedAt != null }
            activity.onBackPressedDispatcher.onBackPressed()
            texts(activity) { "menu_live_tv" in it }
            playNews()
            assertTrue(showsNow("Late edition", texts(activity) { layOut(activity); showsNow("Late edition", it) }))
        } finally {
            finish(controller)
            provider.stop()
            first.stop()
            second.stop()
        }
    }

    /**
     * The playing channel's now and next, loaded while the guide is still being read (Live TV's first guide load, held back
     * here until the channel plays), come from the programmes once the read has stored them, well before RefreshDataJob's
     * next 30 s round and without tuning again.
     */
    @Test
    fun thePlayingChannelsNowAndNextFollowTheGuideOnceItIsRead() {
        val provider = IptvProviderStub().start()
        val guide = XmltvServer().start()
        val now = System.currentTimeMillis()
        guide.programmes += XmltvServer.Programme("news1", "Late edition", now - 600_000, now + 1_200_000)
        guide.programmes += XmltvServer.Programme("news1", "Night owls", now + 1_200_000, now + 4_000_000)
        // The guide's address answers the setup's check at once, and its reads once released.
        val release = CountDownLatch(1)
        val asked = AtomicInteger()
        val held = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                if (asked.incrementAndGet() > 1) release.await()
                val body = URL(guide.baseUrl + "/guide.xml").readBytes()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = controller.get()
            texts(activity) { "setup_connect" in it }
            type(activity, "setup_url", provider.playlistUrl)
            type(activity, "setup_epg_url", "http://127.0.0.1:${held.address.port}/guide.xml")
            click(activity, "setup_connect")
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            texts(activity) { layOut(activity); "News (1)" in it }
            click(activity, "News (1)")
            texts(activity) { layOut(activity); "1  News One HD" in it }
            click(activity, "1  News One HD")
            texts(activity) { layOut(activity); "home_live_info_empty" in it && asked.get() > 1 }
            release.countDown()
            val read = SystemClock.uptimeMillis()
            val shown = texts(activity) { layOut(activity); "home_live_info_next Night owls" in it || SystemClock.uptimeMillis() - read > 20_000 }
            assertTrue(shown.toString(), shown.any { it.startsWith("home_live_info_now Late edition ") } && "home_live_info_next Night owls" in shown)
        } finally {
            release.countDown()
            finish(controller)
            held.stop(0)
            provider.stop()
            guide.stop()
        }
    }

    /** A live channel chosen low in the list comes to its top, with one row above it (the tree's ListLoaderCoroutine). */
    @Test
    fun theLiveListBringsTheChosenChannelToItsTop() {
        val provider = IptvProviderStub()
        for (i in 1..40) provider.live += IptvProviderStub.Live(100 + i, "Bulk $i", "Bulk", null, null)
        provider.start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_live_tv" in it }
            click(activity, "menu_live_tv")
            val bulk = Regex("(\\d+)  Bulk \\1")
            val rows = texts(activity) { layOut(activity); "1  Bulk 1" in it }.filter { bulk.matches(it) }
            val low = rows.last().substringBefore(" ").toInt()
            assertTrue("rows shown: $rows", low >= 3)
            click(activity, "$low  Bulk $low")
            val shown = texts(activity) { layOut(activity); "1  Bulk 1" !in it }.filter { bulk.matches(it) }
            assertEquals("${low - 1}  Bulk ${low - 1}", shown.first())
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theMoviesAndSeriesOfAnXtreamSourceListOpenPlayAndResume() {
        val provider = IptvProviderStub().start()
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        runBlocking { app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null) }
        // Lifecycle keeps the view model factory of the first application in a static; this test's own reads its watch progress.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = controller.get()
            val sessions = { synchronized(DiagLog.queue) { DiagLog.queue.count { it.text.startsWith("start movie session") } } }
            // Movies: the refresh copies the account's catalogue; a category, then a search, narrows the list.
            texts(activity) { "menu_movies" in it }
            click(activity, "menu_movies")
            texts(activity) { layOut(activity); "catalog_refresh" in it }
            click(activity, "catalog_refresh")
            assertTrue(texts(activity) { layOut(activity); "Another Film" in it }.containsAll(listOf("A Film", "Drama", "Comedy", "catalog_all")))
            click(activity, "Comedy")
            assertTrue("A Film" !in texts(activity) { layOut(activity); "A Film" !in it })
            click(activity, "catalog_all")
            type(activity, "catalog_search", "A FIL")
            val found = texts(activity) { layOut(activity); "Another Film" !in it }
            assertTrue("A Film" in found && "Another Film" !in found)
            // Its details, from which it plays.
            click(activity, "A Film")
            assertTrue(texts(activity) { layOut(activity); "catalog_play" in it }.containsAll(listOf("A Film", "Drama")))
            val before = sessions()
            click(activity, "catalog_play")
            texts(activity) { layOut(activity); sessions() > before }
            assertEquals(before + 1, sessions())
            // It plays its own stream: the account's /movie/ URL of its stream id and container extension.
            val moviePlayer = views(activity.window.decorView).filterIsInstance<PlayerView>().first().player!!
            assertEquals("${provider.baseUrl}/movie/demo/secret/11.mkv", moviePlayer.currentMediaItem?.localConfiguration?.uri.toString())
            activity.onBackPressedDispatcher.onBackPressed()
            // Series: a series opens on its seasons and episodes; an episode plays.
            texts(activity) { "menu_series" in it }
            click(activity, "menu_series")
            texts(activity) { layOut(activity); "catalog_refresh" in it }
            click(activity, "catalog_refresh")
            texts(activity) { layOut(activity); "A Show" in it }
            click(activity, "A Show")
            val seasons = texts(activity) { layOut(activity); "S1 E2 Second" in it }
            assertTrue(seasons.toString(), seasons.containsAll(listOf("catalog_season 1", "catalog_season 2", "S1 E1 Episode 1")))
            click(activity, "S1 E1 Episode 1")
            texts(activity) { layOut(activity); sessions() > before + 1 }
            assertEquals(before + 2, sessions())
            // The finale was left 40 s in: it resumes there.
            val finale = "${provider.baseUrl}/series/demo/secret/220.mkv"
            val key = java.security.MessageDigest.getInstance("SHA-256").digest(finale.toByteArray()).joinToString("") { "%02x".format(it) }
            val scope = "direct:" + runBlocking { app.repository().playlistSources.first() }.single().id
            runBlocking { app.watch.saveProgress(WatchTarget(scope, key, "EPISODE", "Finale", null, "Drama", "21", "A Show", 2, 1), 40_000L, 100_000L) }
            // The episode plays full screen; back goes back to the seasons.
            val player = views(activity.window.decorView).filterIsInstance<PlayerView>().first().player!!
            val starts = mutableListOf<Pair<String?, Long>>()
            player.addListener(object : Player.Listener {
                override fun onMediaItemTransition(item: MediaItem?, reason: Int) { starts += item?.localConfiguration?.uri?.toString() to player.currentPosition }
            })
            activity.onBackPressedDispatcher.onBackPressed()
            texts(activity) { layOut(activity); "catalog_season 2" in it }
            click(activity, "catalog_season 2")
            texts(activity) { layOut(activity); "S2 E1 Finale" in it }
            click(activity, "S2 E1 Finale")
            assertEquals(finale to 40_000L, starts.first())
        } finally {
            finish(controller)
            provider.stop()
        }
    }

    private fun screen(activity: MainActivity) = ComposeScreen(false) { ComposeScreen.content(activity) }

    /** Lazy lists compose their rows when measured: measures and lays out the compose roots. */
    private fun layOut(activity: MainActivity) = screen(activity).layOut()

    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean) = screen(activity).texts(done)

    private fun type(activity: MainActivity, label: String, text: String) = screen(activity).type(label, text)

    private fun click(activity: MainActivity, label: String) = screen(activity).click(label)
}
