package app.auth2

import activation.ActivationDenied
import activation.ActivationFailed
import activation.ActivationFailure
import activation.ActivationState
import activation.ActivationSucceeded
import activation.ActivationWaiting
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import java.time.Instant
import app.stream.Failed
import app.stream.Fresh
import app.radio.RadioViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val store = app.deviceAuthStore()
    private val repository = app.authRepository()
    private var backend = ClientBackendStub(accessTtlMs = 1_000L).start()

    @After
    fun stop() = backend.stop()

    /** Activates with the user's answer given once the code shows; returns the last state. */
    private fun activate(allow: Boolean = true): ActivationState = runBlocking {
        app.deviceActivation().activate(backend.baseUrl, "Living room") { state ->
            if (state is ActivationWaiting) backend.approve(state.userCode, allow)
        }
    }

    private fun fetchAccount(account: Account) = runBlocking {
        repository.request(account) { repository.api.fetchAccount(it.baseUrl, it.accessToken) }
    }

    @Test
    fun deviceCodeActivationStoresTheDeviceTokens() {
        assertEquals(ActivationSucceeded, activate())
        val account = runBlocking { store.loadCredentials() }!!
        assertEquals(backend.baseUrl, account.baseUrl)
        assertEquals("Living room", backend.devices[account.deviceId])
        assertNull(runBlocking { store.loadPendingCode() })
        assertEquals("Living room", fetchAccount(account).deviceName)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndStored() {
        activate()
        val before = runBlocking { store.loadCredentials() }!!
        Thread.sleep(1_100L)
        assertEquals("Living room", fetchAccount(before).deviceName)
        val after = runBlocking { store.loadCredentials() }!!
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun refusalsAndFailuresReachTheCaller() {
        // a refused refresh gives back the first 401
        runBlocking { store.registerDevice(backend.baseUrl, "Den", "dev-1", "stale", "stale") }
        val stale = runBlocking { store.loadCredentials() }!!
        assertTrue(runCatching { fetchAccount(stale) }.exceptionOrNull() is UnauthorizedException)
        // the user refuses the code: nothing pending stays behind
        assertEquals(ActivationDenied, activate(allow = false))
        assertNull(runBlocking { store.loadPendingCode() })
        // a stopped session answers 410
        activate()
        val account = runBlocking { store.loadCredentials() }!!
        val session = repository.api.startSession(account.baseUrl, account.accessToken, "ch-1")
        repository.api.stopSession(account.baseUrl, account.accessToken, session.id)
        val ended = runCatching { repository.api.sendHeartbeat(account.baseUrl, account.accessToken, session.id) }
        assertTrue(ended.exceptionOrNull() is ProtocolException2)
        // no server at all
        backend.stop()
        assertEquals(ActivationFailed(ActivationFailure.UNREACHABLE, null), activate())
    }

    @Test
    fun aWatchSessionStartsRefreshesItsPlaybackAndEndsWithTheServer() = runBlocking {
        activate()
        val account = store.loadCredentials()!!
        backend.channels += JSONObject().put("channel_ref", "ch-1").put("display_name", "One")
        val session = app.widSessionController
        session.startWatching("ch-1", "One", false)
        val id = withTimeout(5_000L) { session.state.first { it is WatchState.Watching } as WatchState.Watching }.sessionId
        val fresh = session.refreshPlayback(id) as Fresh
        assertTrue(fresh.url.endsWith("/stream/ch-1?session=$id"))
        assertEquals(Failed("This session has ended."), session.refreshPlayback("other"))
        // the server ends it: the next refresh reports the end
        repository.api.stopSession(account.baseUrl, account.accessToken, id)
        assertEquals(Failed("This session has already ended."), session.refreshPlayback(id))
        assertEquals(WatchState.Ended("This session has ended."), session.state.value)
    }

    @Test
    fun favouritesAreAddedAndRemovedOnTheServer() = runBlocking {
        activate()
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
        activate()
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
    fun theGuideIsReadAcrossPagesForTheAskedChannelsAndHours() = runBlocking {
        activate()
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
