package radio

import androidx.lifecycle.viewModelScope
import app.radio.RadioViewModel
import eu.talmevio.iptv.ComposeScreen
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.IptvProviderStub

/**
 * The radio section (`browse?section=RADIOS`), opened from the main menu: the home screen's radio
 * section on RadioViewModel, with the directory stand-in behind it.
 */
@RunWith(RobolectricTestRunner::class)
class RadioSectionTest {
    private val directory = RadioCatalogServer().start()
    private val provider = IptvProviderStub().start()
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val locale = Locale.getDefault()

    @Before
    fun source() {
        app.getSharedPreferences("radio", 0).edit().putString("base_url", directory.baseUrl).commit()
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
    }

    @After
    fun stop() {
        Locale.setDefault(locale)
        directory.stop()
        provider.stop()
    }

    @Test
    fun aCountrysStationsPlayAndAFavouriteIsListed() {
        val controller = openRadio()
        // The home screen's radio section: the directory's countries with their station counts, and the favourites.
        assertTrue(texts(controller) { "Germany (3)" in it }.containsAll(listOf("France (1)", "Germany (3)", "$FAVOURITES (0)")))
        click(controller, "Germany (3)")
        assertTrue(texts(controller) { "Beta FM" in it }.containsAll(listOf("Beta FM", "Radio Alpha")))
        // A station plays and is marked.
        click(controller, "Beta FM")
        assertTrue(texts(controller) { "▶ Beta FM" in it || "… Beta FM" in it }.any { it.endsWith(" Beta FM") })
        // Beta FM's row comes first (by name): its favourite switch adds it to the favourites.
        click(controller, "live_favorite")
        val shown = texts(controller) { "$FAVOURITES (1)" in it }
        assertTrue(shown.containsAll(listOf("$FAVOURITES (1)", "live_unfavorite")))
        finish(controller)
    }

    @Test
    fun theDevicesCountryOpensFirst() {
        Locale.setDefault(Locale.FRANCE)
        val controller = openRadio()
        // No country is chosen yet: the device's (France) opens with its stations.
        assertTrue("Radio Delta" in texts(controller) { "Radio Delta" in it })
        finish(controller)
    }

    /** The radio as the section opens it (RadioViewModel.openRadio): an unreachable directory gives its message to show. */
    @Test
    fun anUnreachableDirectoryGivesItsMessage() {
        directory.stop()
        app.getSharedPreferences("radio", 0).edit().putString("base_url", directory.baseUrl).commit()
        val model = RadioViewModel(
            app.repository(), app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
            app.widSessionController, app.talmevioGuide,
        )
        model.openRadio()
        val end = System.currentTimeMillis() + 10_000
        while (model.viewStateValue.value == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        model.viewModelScope.cancel()
        assertEquals(UNREACHABLE, model.viewStateValue.value)
    }

    private fun openRadio(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        texts(controller) { "menu_radios" in it }
        click(controller, "menu_radios")
        return controller
    }

    private fun finish(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /** The roots of the dialog on top, if one shows, and of the activity. */
    private fun screen(controller: ActivityController<MainActivity>) = ComposeScreen(true) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty() +
            ComposeScreen.content(controller.get())
    }

    private fun texts(controller: ActivityController<MainActivity>, done: (List<String>) -> Boolean) = screen(controller).texts(done)

    private fun click(controller: ActivityController<MainActivity>, label: String) = screen(controller).click(label)

    private companion object {
        // The screen's texts are their resource names.
        const val FAVOURITES = "string_7f0d01f3"
        const val UNREACHABLE = "Could not reach the radio directory. Check your connection."
    }
}
