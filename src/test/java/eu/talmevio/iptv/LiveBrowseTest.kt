package eu.talmevio.iptv

import androidx.lifecycle.viewModelScope
import app.account.blockedCategories
import app.radio.RadioViewModel
import app.radio.repository
import androidx.compose.runtime.mutableStateOf
import app.data.Channel
import app.pin.gate.PinGate
import app.timer.ZapThrottle
import app.ui.ZapEntry
import app.ui.zapChannel
import app.ui.ZapRequestEffect
import app.ui.HomeSection
import app.player.PlayerViewModel
import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import provider.IptvProviderStub

/** Live browsing on the playlist imported from the provider stand-in: groups, favourites, recents, search. */
@RunWith(RobolectricTestRunner::class)
class LiveBrowseTest {
    private val provider = IptvProviderStub()
    private lateinit var model: RadioViewModel

    @Before
    fun importPlaylist() {
        provider.live += IptvProviderStub.Live(4, "Spórt Extra", "Sport", null, null)
        for (i in 1..205) provider.live += IptvProviderStub.Live(100 + i, "Bulk $i", "Bulk", null, null)
        provider.start()
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        model = RadioViewModel(
            app.repository(), app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
            app.widSessionController, app.talmevioGuide,
        )
        // The browse state is shared while someone collects it, as the screen does.
        model.viewModelScope.launch { model.browseState.collect {} }
    }

    /**
     * The main thread runs what the test left due: Compose applies the state that the zapping wrote
     * outside a composition (its global snapshot manager sends one notice at a time, so a notice left
     * unsent kept later test classes' screens from recomposing).
     */
    @After
    fun stop() {
        ShadowLooper.idleMainLooper()
        provider.stop()
    }

    /** Runs the main looper until [value] gives something that [done] accepts, or 10 s pass. */
    private fun <T> await(value: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!done(value()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return value()
    }

    /** The channel that the home screen's zapping (zapChannel, a key or swipe) selects from [current] in the listed page. */
    private fun zap(current: Channel?, direction: Int): Channel? {
        val channels = model.searchState.value.items
        val selected = mutableStateOf<ZapEntry?>(null)
        val keypad = PinGate((RuntimeEnvironment.getApplication() as TalmevioApplication).pinGuard())
        zapChannel(ArrayList(channels.map { ZapEntry(it.url, it.name, it.tvgLogo, null) }), ZapThrottle(), current?.url, false, keypad,
            emptyList(), channels, selected, mutableStateOf(0L), direction, 0)
        return channels.firstOrNull { it.url == selected.value?.channelRef }
    }

    private fun names() = model.searchState.value.items.map { it.name }

    @Test
    fun groupsListTheirChannelsAndSearchFoldsTheName() {
        val groups = await({ model.browseState.value.groupCounts }) { it.isNotEmpty() }
        assertEquals(listOf("Bulk" to 205, "Kids" to 1, "News" to 1, "Sport" to 2), groups.map { it.name to it.count })
        // A group comes in pages of 200; the next page adds the rest.
        model.searchStations("Bulk", null)
        assertEquals(200 to 205, await({ model.searchState.value }) { !it.loading }.let { it.items.size to it.total })
        model.loadNextPage()
        assertEquals(205, await({ model.searchState.value }) { !it.loading }.items.size)
        model.searchStations("Sport", null)
        await({ model.searchState.value }) { !it.loading }
        assertEquals(listOf("Sport, Live 4K", "Spórt Extra"), names())
        assertEquals(2, model.searchState.value.total)
        // Case, accents and punctuation are folded on both sides; a query typed over another replaces it.
        model.onQueryChanged("kids")
        model.onQueryChanged("SPORT live")
        await({ model.searchState.value }) { !it.loading }
        assertEquals(listOf("Sport, Live 4K"), names())
        model.onQueryChanged("sport")
        await({ model.searchState.value }) { !it.loading && it.items.size == 2 }
        assertEquals(listOf("Sport, Live 4K", "Spórt Extra"), names())
        // Clearing the query goes back to the group's page.
        model.onQueryChanged("")
        await({ model.searchState.value }) { !it.loading }
        assertEquals("Sport", model.searchState.value.groupKey)
        assertEquals("", model.searchState.value.query)
        // A group left for none while its first page loads shows nothing of it once the page is read.
        val running = model.viewModelScope.coroutineContext[Job]!!.children.toSet()
        model.searchStations("Bulk", null)
        val load = model.viewModelScope.coroutineContext[Job]!!.children.toSet() - running
        model.searchStations(null, null)
        await({ load.all { it.isCompleted } }) { it }
        assertEquals(null to emptyList<String>(), model.searchState.value.groupKey to names())
    }

    @Test
    fun favouritesToggleAndRecentsPutTheLastPlayedFirst() {
        val channels = runBlocking { model.repository.loadChannelPage("Sport", 200, 0) + model.repository.loadChannelPage("Kids", 200, 0) }
        val (sport, extra, kids) = channels
        model.toggleFavorite(sport, false)
        assertEquals(setOf(sport.url), await({ model.browseState.value.favoriteUrls }) { it.isNotEmpty() })
        model.searchStations(" favorites", null)
        assertEquals(listOf(sport.name), await({ model.searchState.value }) { !it.loading }.items.map { it.name })
        model.toggleFavorite(sport, true)
        assertTrue(await({ model.browseState.value.favoriteUrls }) { it.isEmpty() }.isEmpty())
        for (channel in listOf(kids, extra, sport, kids)) {
            model.addToRecent(channel)
            Thread.sleep(5)
            await({ model.browseState.value.recentlyWatched.firstOrNull()?.url }) { it == channel.url }
        }
        // A channel played again moves to the front and is not listed twice.
        assertEquals(listOf(kids.name, sport.name, extra.name), model.browseState.value.recentlyWatched.map { it.name })
    }

    @Test
    fun zappingGoesRoundTheEnds() {
        model.searchStations("Sport", null)
        val (sport, extra) = await({ model.searchState.value }) { !it.loading && it.items.size == 2 }.items
        assertEquals(sport, zap(extra, 1))
        assertEquals(extra, zap(sport, -1))
        // A channel that is not listed starts at either end.
        assertEquals(listOf(sport, extra), listOf(zap(null, 1), zap(null, -1)))
        model.searchStations("Kids", null)
        val (kids) = await({ model.searchState.value }) { !it.loading && it.items.isNotEmpty() }.items
        assertEquals(null, zap(kids, 1))
    }

    /**
     * A zap's request (HomeScreen's ZapRequestEffect, the tree's RefreshLoop) plays the walked-to channel once no input
     * came in the throttle's settle time; input within it leaves the channel playing and the index pending. The banner
     * hides either way.
     */
    @Test
    fun aZapPlaysTheWalkedToChannelOnceInputSettles() {
        model.searchStations("Sport", null)
        val channels = await({ model.searchState.value }) { !it.loading && it.items.size == 2 }.items
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val player = PlayerViewModel(app)
        val playing = mutableStateOf<Any?>(null)
        fun request(inputAgoMs: Long): Pair<Any?, Int?> {
            val throttle = ZapThrottle().apply { pendingIndex = 1; lastTimestamp = SystemClock.elapsedRealtime() - inputAgoMs }
            val banner = mutableStateOf<Any?>("banner")
            val effect = ZapRequestEffect(
                throttle, channels.map { ZapEntry(it.url, it.name, it.tvgLogo, null) }, channels[0].url, mutableStateOf(1L),
                false, emptyList<Any>(), channels, PinGate(app.pinGuard()), model, mutableStateOf(null), AtomicBoolean(true), app,
                mutableStateOf(null), playing, player, mutableStateOf(HomeSection.LIVE), mutableStateOf(null),
                mutableStateOf(false), banner, null,
            )
            @Suppress("UNCHECKED_CAST")
            runBlocking { (effect as suspend CoroutineScope.() -> Unit)(this) }
            assertEquals(null, banner.value)
            return playing.value to throttle.pendingIndex
        }
        assertEquals(null to 1, request(0))
        assertEquals(channels[1] to null, request(1_000))
        player.player.release()
    }

    @Test
    fun groupsThatThePinLocksAreLeftOut() {
        val sport = runBlocking { model.repository.loadChannelPage("Sport", 200, 0) }.first()
        val kids = runBlocking { model.repository.loadChannelPage("Kids", 200, 0) }.first()
        model.toggleFavorite(sport, false)
        model.toggleFavorite(kids, false)
        await({ model.browseState.value.favoriteUrls }) { it.size == 2 }
        val guard = (RuntimeEnvironment.getApplication() as TalmevioApplication).pinGuard()
        guard.enabledState.value = true
        guard.blockedCategories.value = setOf("sport")
        // Zapping passes over a listed channel whose group is now locked.
        assertEquals(null, zap(kids, 1))
        model.searchStations(" favorites", null)
        assertEquals(listOf(kids.name), await({ model.searchState.value }) { !it.loading && it.items.size == 1 }.items.map { it.name })
        model.searchStations("Sport", null)
        assertEquals(emptyList<String>(), names())
        model.onQueryChanged("sport")
        await({ model.searchState.value }) { !it.loading }
        assertEquals(emptyList<String>(), names())
    }
}
