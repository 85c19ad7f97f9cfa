package app.auth2

import activation.ActivationFailed
import activation.ActivationFailure
import activation.ActivationSucceeded
import android.content.Context
import android.provider.Settings
import app.auth.DeviceInfo
import app.data.ChannelEntity
import backend.ClientBackendStub
import eu.talmevio.iptv.ComposeScreen
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import eu.talmevio.iptv.finish
import java.time.Instant
import app.stream.Failed
import app.stream.Fresh
import app.radio.RadioViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The account with the app's backend: sign-in, sign-out and token refresh from the settings, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class AccountTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val store = app.deviceAuthStore()
    private val repository = app.authRepository()
    private var backend = ClientBackendStub(accessTtlMs = 1_000L).start()

    @After
    fun stop() {
        backend.stop()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    }

    private fun fetchAccount(account: Account) = runBlocking {
        repository.request(account) { repository.api.fetchAccount(it.baseUrl, it.accessToken) }
    }

    /** Starts the program with the backend's address set and an account catalogue (so it opens the main menu), then opens the settings. */
    private fun openSettings(): ComposeScreen {
        app.getSharedPreferences("backend", Context.MODE_PRIVATE).edit().putString("base_url", backend.baseUrl).commit()
        // Animations off, as the activation screen's progress indicator would otherwise ask for frames without end.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return toAccount(ComposeScreen(true) { ComposeScreen.content(activity) })
    }

    /** From the main menu, the settings' account section. */
    private fun toAccount(screen: ComposeScreen): ComposeScreen {
        screen.texts { "menu_settings" in it }
        screen.click("menu_settings")
        screen.texts { "settings_section_account" in it }
        screen.click("settings_section_account")
        screen.texts { "settings_account" in it }
        return screen
    }

    /** Asks for a code in the settings; the code that shows. */
    private fun requestCode(screen: ComposeScreen): String {
        screen.click("string_7f0d0037")
        val shown = screen.texts { "string_7f0d003c" in it }
        return shown[shown.indexOf("string_7f0d0035") + 1]
    }

    @Test
    fun signingInShowsTheCodeThenTheStoredAccountUntilSignOut() {
        val screen = openSettings()
        val code = requestCode(screen)
        backend.approve(code)
        // The sign-in route (ActivationRoute) leaves the settings once the sign-in succeeds.
        val shown = toAccount(screen).texts { "none" in it }
        // Build.MODEL names the device under Robolectric; the backend's account answers status "none".
        assertTrue(shown.toString(), shown.containsAll(listOf("robolectric", "none")))
        val account = runBlocking { store.loadCredentials() }!!
        assertEquals("robolectric", backend.devices[account.deviceId])
        // The device's description is the application's (AppProviderLambda kind 2): its model and app version.
        assertEquals("robolectric", backend.deviceInfo[account.deviceId]!!.getString("model"))
        assertEquals("0.39.6", backend.deviceInfo[account.deviceId]!!.getString("app_version"))
        assertNull(runBlocking { store.loadPendingCode() })
        // The sign-out's steps (LogoutOutcome): the backend is told that the device leaves, the account's cached
        // catalogue goes, and the next account's own set-up is checked again.
        runBlocking {
            app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch2", "live", "Two", null, null, null, null, 0L)))
            app.repository().store.markConfigured()
        }
        screen.click("settings_account_sign_out")
        assertTrue("string_7f0d0037" in screen.texts { "string_7f0d0037" in it })
        assertNull(runBlocking { store.loadCredentials() })
        assertNull(backend.devices[account.deviceId])
        assertEquals(0, runBlocking { app.database.widCatalogDao().count() })
        assertFalse(app.repository().config.value.defaultAccountProvisioned)
    }

    @Test
    fun aRefusedCodeEndsWithItsMessage() {
        val screen = openSettings()
        backend.approve(requestCode(screen), allow = false)
        assertTrue(screen.texts { "string_7f0d0034" in it }.contains("string_7f0d0038"))
        assertNull(runBlocking { store.loadPendingCode() })
        assertNull(runBlocking { store.loadCredentials() })
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        assertEquals(ActivationSucceeded, signIn(app, backend))
        val before = runBlocking { store.loadCredentials() }!!
        Thread.sleep(1_100L)
        val refreshes = backend.refreshes.get()
        // The settings ask the backend about the account: refused with 401, refreshed, asked again
        // (the start's account status and set-up ask too, so the stand-in may refresh more than once).
        assertTrue("none" in openSettings().texts { "none" in it })
        assertTrue(backend.refreshes.get() > refreshes)
        val after = runBlocking { store.loadCredentials() }!!
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun theCodeIsAskedForAtTheServersIntervalAndSlowerWhenItAsks() {
        // A pending code taken up from the store, with an interval shorter than the server's second.
        val auth = repository.api.requestDeviceCode(backend.baseUrl, "Living room", "install")
        runBlocking {
            store.savePendingCode(PendingActivation(auth.deviceCode, auth.userCode, auth.verificationUri, null, 0,
                System.currentTimeMillis() + 60_000L, "Living room"))
        }
        val started = System.currentTimeMillis()
        assertEquals(ActivationSucceeded, signIn(app, backend))
        // The first ask came too early and was slowed to 2 s; the client then kept to it.
        assertEquals(1, backend.slowDowns.get())
        assertTrue(System.currentTimeMillis() - started >= 2_000L)
    }

    @Test
    fun aCallIsRefreshedOnceAndARefusedRefreshIsNotAskedAgainDuringTheBackoff() {
        // Access tokens that expire as they are issued: the refreshed one is refused too, and the call gives back the 401.
        backend.stop()
        backend = ClientBackendStub(intervalSeconds = 0, accessTtlMs = 0L).start()
        val auth = repository.api.requestDeviceCode(backend.baseUrl, "Den", "install")
        backend.approve(auth.userCode)
        val tokens = (repository.api.pollDeviceToken(backend.baseUrl, auth.deviceCode) as ResolvedTokens).tokens
        store.registerDevice(backend.baseUrl, "Den", tokens.deviceId!!, tokens.accessToken, tokens.refreshToken, DeviceInfo("tv", null, null, null, null))
        assertTrue(runCatching { fetchAccount(runBlocking { store.loadCredentials() }!!) }.exceptionOrNull() is UnauthorizedException)
        assertEquals(1, backend.refreshes.get())
        store.registerDevice(backend.baseUrl, "Den", "dev-1", "stale", "stale", DeviceInfo("tv", null, null, null, null))
        val stale = runBlocking { store.loadCredentials() }!!
        repeat(2) { assertTrue(runCatching { fetchAccount(stale) }.exceptionOrNull() is UnauthorizedException) }
        assertEquals(2, backend.refreshes.get())
    }

    @Test
    fun failuresReachTheCaller() {
        // a stopped session answers 410
        signIn(app, backend)
        val account = runBlocking { store.loadCredentials() }!!
        val session = repository.api.startSession(account.baseUrl, account.accessToken, "ch-1")
        repository.api.stopSession(account.baseUrl, account.accessToken, session.id)
        val ended = runCatching { repository.api.sendHeartbeat(account.baseUrl, account.accessToken, session.id) }
        assertTrue(ended.exceptionOrNull() is ProtocolException2)
        // no server at all
        backend.stop()
        assertEquals(ActivationFailed(ActivationFailure.UNREACHABLE, null), signIn(app, backend))
    }

    @Test
    fun aWatchSessionStartsRefreshesItsPlaybackAndEndsWithTheServerOrTheDevice() = runBlocking {
        signIn(app, backend)
        val account = store.loadCredentials()!!
        backend.channels += JSONObject().put("channel_ref", "ch-1").put("display_name", "One")
        val session = app.widSessionController
        session.startWatching("ch-1", "One", false)
        val id = withTimeout(5_000L) { session.state.first { it is SessionState.Watching } as SessionState.Watching }.sessionId
        val fresh = session.refreshPlayback(id) as Fresh
        assertTrue(fresh.url.endsWith("/stream/ch-1?session=$id"))
        assertEquals(Failed("This session has ended."), session.refreshPlayback("other"))
        // the server ends it: the next refresh reports the end (through the repository, which renews the short-lived token)
        repository.request(store.loadCredentials()!!) { repository.api.stopSession(it.baseUrl, it.accessToken, id) }
        assertEquals(Failed("This session has already ended."), session.refreshPlayback(id))
        assertEquals(WatchState.Ended("This session has ended."), session.state.value)
        // a stop on the device ends the running session on the server too
        session.startWatching("ch-1", "One", false)
        val next = withTimeout(5_000L) { session.state.first { it is SessionState.Watching } as SessionState.Watching }.sessionId
        session.stopWatching()
        withTimeout(5_000L) { while (runCatching { repository.api.sendHeartbeat(account.baseUrl, account.accessToken, next) }.isSuccess) delay(20) }
    }

    @Test
    fun theSessionsJobsEndTheRunningSessionOnTheServerWhenTheDeviceStops() = runBlocking {
        signIn(app, backend)
        backend.channels += JSONObject().put("channel_ref", "ch-1").put("display_name", "One")
        val session = app.widSessionController
        session.login("ch-1", "One", false)
        val id = withTimeout(5_000L) { session.state.first { it is Playing } as Playing }.sessionId
        // The home screen's stop (SessionRefreshJob): idle on the device at once, ended on the server.
        session.logout()
        assertEquals(WatchState.Idle, session.state.value)
        val account = store.loadCredentials()!!
        withTimeout(5_000L) { while (runCatching { repository.api.sendHeartbeat(account.baseUrl, account.accessToken, id) }.isSuccess) delay(20) }
    }

    @Test
    fun favouritesAreAddedAndRemovedOnTheServer() = runBlocking {
        signIn(app, backend)
        val session = app.widSessionController
        assertTrue(session.addFavorite("ch 1").isSuccess)
        assertTrue(session.addFavorite("ch-2").isSuccess)
        assertTrue(session.removeFavorite("ch-2").isSuccess)
        val listed = repository.request(store.loadCredentials()!!, RequestLambda(session, 2)) as List<*>
        assertEquals(listOf("ch 1"), listed.map { (it as WidFavoriteRef).channelRef })
        assertTrue((listed[0] as WidFavoriteRef).addedAtMs!! > 0L)
    }

    @Test
    fun favouriteChangesMadeOnTheDeviceReachTheServerThroughTheHomeScreensViewModel() = runBlocking {
        signIn(app, backend)
        val playlists = app.repository()
        val session = app.widSessionController
        assertTrue(session.addFavorite("ch-2").isSuccess)
        playlists.addFavorite("ch-2")
        playlists.addFavorite("ch 1")
        playlists.removeFavorite("ch-2")
        // The view model sends the waiting changes when it starts and clears what the server took.
        RadioViewModel(playlists, repository.api, store, app.radioCatalogRepository, null, session, app.talmevioGuide)
        val end = System.currentTimeMillis() + 10_000
        while (playlists.getPendingFavorites().isNotEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(emptyList<Any>(), playlists.getPendingFavorites())
        assertEquals(listOf("ch 1"), playlists.observeFavorites().first().map { it.channelRef })
        val listed = repository.request(store.loadCredentials()!!, RequestLambda(session, 2)) as List<*>
        assertEquals(listOf("ch 1"), listed.map { (it as WidFavoriteRef).channelRef })
    }

    @Test
    fun anAccountChannelsFavouriteToggledOnTheHomeScreenReachesTheServerAtOnceAndKeepsItsName() = runBlocking {
        signIn(app, backend)
        val playlists = app.repository()
        val session = app.widSessionController
        val model = RadioViewModel(playlists, repository.api, store, app.radioCatalogRepository, null, session, app.talmevioGuide)
        fun serverFavourites() = runBlocking { repository.request(store.loadCredentials()!!, RequestLambda(session, 2)) as List<*> }
            .map { (it as WidFavoriteRef).channelRef }
        fun shown() = runBlocking { playlists.observeFavorites().first() }.map { it.displayName }
        // Both the server and the cache as the toggle (its task on the main looper) leaves them; then its last step runs.
        fun await(server: List<String>, cached: List<String>) {
            val end = System.currentTimeMillis() + 10_000
            while ((serverFavourites() != server || shown() != cached) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
            repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            assertEquals(server, serverFavourites())
            assertEquals(cached, shown())
        }
        // HomeScreen's star on the account channel "ch 1", not yet a favourite (LoadTask).
        model.toggleFavoriteRef(false, "ch 1", "One", "http://logo/one.png")
        await(listOf("ch 1"), listOf("One"))
        model.toggleFavoriteRef(true, "ch 1", "One", "http://logo/one.png")
        await(emptyList(), emptyList())
    }

    @Test
    fun theLiveHomeScreenLoadsTheAccountsCatalogueAndFavouritesAsTheAccountHasThem() {
        signIn(app, backend)
        backend.channels += JSONObject().put("channel_ref", "ch-9").put("display_name", "Nine").put("content_type", "live").put("category", "Info")
        assertTrue(runBlocking { app.widSessionController.addFavorite("ch-9") }.isSuccess)
        // The catalogue as an earlier start cached it (the start opens the main menu on it); the home screen loads the account's.
        runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ComposeScreen(true) { ComposeScreen.content(controller.get()) }
        screen.texts { "menu_live_tv" in it }
        screen.click("menu_live_tv")
        // The account's channel in its group; the one cached before is gone.
        assertEquals(listOf("Info (1)"), screen.texts { "Info (1)" in it }.filter { " (" in it })
        screen.click("Info (1)")
        assertTrue("Nine" in screen.texts { "Nine" in it })
        // The account's favourite, added on another device, is cached here too.
        fun favourites() = runBlocking { app.repository().observeFavorites().first() }.map { it.channelRef }
        screen.texts { favourites().isNotEmpty() }
        assertEquals(listOf("ch-9"), favourites())
        finish(controller)
    }

    @Test
    fun theGuideIsReadAcrossPagesForTheAskedChannelsAndHours() = runBlocking {
        signIn(app, backend)
        fun programme(ref: String, hour: Int) = JSONObject().put("channel_ref", ref).put("title", "$ref at $hour")
            .put("start_time", "2024-05-01T%02d:00:00Z".format(hour)).put("end_time", "2024-05-01T%02d:00:00Z".format(hour + 1))
        backend.guide += listOf(programme("ch-1", 18), programme("ch-1", 19), programme("ch-1", 20), programme("ch-2", 19), programme("ch-1", 23))
        backend.guidePageSize = 2
        val from = Instant.parse("2024-05-01T18:30:00Z").toEpochMilli()
        val to = Instant.parse("2024-05-01T22:00:00Z").toEpochMilli()
        val entries = app.widSessionController.todayEpg(listOf("ch-1"), from, to).getOrThrow() as List<*>
        assertEquals(listOf("ch-1 at 18", "ch-1 at 19", "ch-1 at 20"), entries.map { (it as WidEpgEntry).title })
    }
}
