/*
 * Drives the main activity under Robolectric against a local Xtream provider stub: each test
 * imports the stub's account into the repository, then clicks through labels shown on the Compose
 * screen and checks what plays or shows. The activity is built lazily on the first read of the
 * screen, so anything a test imports or stores beforehand is in place when it starts. The teardown
 * destroys the activity only if it was built, lets the screen advance, then stops the provider.
 */
package eu.talmevio.iptv

import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import app.data.ServiceHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import provider.IptvProviderStub

/**
 * An Xtream source's series from the program's start: a series opened lists its season's episodes (b_2.e), one plays;
 * its movies' rows (ItemRowLambda): one opens its details, a locked category's stands as the lock.
 */
@RunWith(RobolectricTestRunner::class)
class SeriesPanelTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val provider = IptvProviderStub().start()
    private val controller = lazy {
        // The factory is kept in a static across tests; cleared, the activity's view models come
        // from this test's application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    private val screen = ComposeScreen(true) { ComposeScreen.content(controller.value.get()) }

    @After
    fun stop() {
        if (controller.isInitialized()) controller.value.pause().stop().destroy()
        // Twenty advances let what the destroyed screens left run before the provider goes away.
        repeat(20) { screen.advance(10) }
        provider.stop()
    }

    private fun open(label: String) {
        // Polls the screen's texts, advancing it each round, until the label shows; the assertion
        // message then lists what was shown instead.
        val shown = screen.texts { screen.advance(2); label in it }
        assertTrue("$label not in $shown", label in shown)
        screen.click(label)
    }

    @Test
    fun anEpisodeOfTheOpenSeriesPlays() {
        runBlocking { app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null) }
        open("menu_series")
        open("catalog_refresh")
        open("A Show")
        open("S1 E2 Second")
        fun player() = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player
        // Waits until the player has an item loaded; the URL is checked next.
        screen.texts { screen.advance(20); player()?.currentMediaItem != null }
        assertEquals("${provider.baseUrl}/series/demo/secret/211.mkv", player()?.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun aMovieRowOpensItsDetailsAndALockedCategorysRowIsTheLock() {
        // Added before the import so it is stored; its category is one the PIN guard locks.
        provider.vod += IptvProviderStub.Vod(13, "Late Film", "XXX Adults", "mkv")
        runBlocking { app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null) }
        // With a PIN set, the locked category's row shows as the lock and hides the film's title.
        app.pinGuard().enable("1357")
        open("menu_movies")
        open("catalog_refresh")
        val shown = screen.texts { screen.advance(2); "A Film" in it }
        assertTrue(shown.toString(), "home_parental_lock" in shown && "Late Film" !in shown)
        open("A Film")
        assertTrue("catalog_play" in screen.texts { screen.advance(2); "catalog_play" in it })
    }
}
