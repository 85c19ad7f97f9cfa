package radio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.diagnostics.DiagLog
import eu.talmevio.iptv.ComposeScreen
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import eu.talmevio.iptv.finish
import java.util.Locale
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
        // No country is chosen yet (the device's is not in the directory): the country button opens the countries and the favourites.
        click(controller, COUNTRY_BUTTON)
        // Each country's row (the tree's HeaderRowContent kind 1): its flag, its name, its station count.
        val countries = texts(controller) { "Germany" in it }
        assertTrue(countries.toString(), countries.containsAll(listOf("\uD83C\uDDE9\uD83C\uDDEA", "Germany", "France", COUNTRY_STATIONS, "$FAVOURITES (0)")))
        click(controller, "Germany")
        // The button now names the chosen country's stations (HeaderRowContent kind 0).
        val stations = texts(controller) { "Beta FM" in it && "action_tv_country_stations" in it }
        assertTrue(stations.toString(), stations.containsAll(listOf("Beta FM", "Radio Alpha", "Germany", "action_tv_country_stations")))
        // A station's row (the tree's StreamInfoContent kind 0): its line of country, bitrate and tags.
        assertTrue(stations.toString(), stations.any { it.endsWith("128 $KBPS · rock") })
        // A station plays as a live stream.
        val sessions = { synchronized(DiagLog.queue) { DiagLog.queue.count { it.text.startsWith("start live session") } } }
        val before = sessions()
        click(controller, "Beta FM")
        assertEquals(before + 1, sessions())
        // Beta FM's row comes first (by name): its favourite toggle marks it, and the favourites list it.
        clickToggle(controller, FAVOURITE_OFF)
        texts(controller) { described(controller, FAVOURITE_ON) }
        assertTrue(described(controller, FAVOURITE_ON))
        click(controller, FAVOURITES_BUTTON)
        val favourites = texts(controller) { "Radio Alpha" !in it }
        assertTrue(favourites.toString(), "Beta FM" in favourites && "Radio Alpha" !in favourites && described(controller, FAVOURITE_ON))
        finish(controller)
    }

    /** Another list (a country, the favourites) clears the station search and the chosen tag (the tree's ClearStringLambda and ClearValueCoroutine). */
    @Test
    fun anotherListClearsTheSearchAndTheTag() {
        directory.stations += RadioCatalogServer.Station("a4", "Delta Pop", "DE", "Germany", "http://127.0.0.1/delta.mp3", tags = "pop")
        directory.stations.replaceAll { if (it.uuid == "a1") RadioCatalogServer.Station("a1", "Radio Alpha", "DE", "Germany", it.url, tags = "pop") else it }
        val controller = openRadio()
        click(controller, COUNTRY_BUTTON)
        click(controller, "Germany")
        val chip = texts(controller) { shown -> shown.any { it.startsWith("pop") } }.first { it.startsWith("pop") }
        click(controller, chip)
        texts(controller) { "Beta FM" !in it }
        type(controller, SEARCH, "Delta")
        texts(controller) { "Radio Alpha" !in it }
        click(controller, FAVOURITES_BUTTON)
        val button = texts(controller) { "Delta Pop" !in it }.first { it == COUNTRY_BUTTON || it == "action_tv_country_stations" }
        click(controller, button)
        click(controller, "Germany")
        // Beta FM is neither tagged pop nor named Delta: it shows only with both cleared.
        val germany = texts(controller) { "Beta FM" in it && "Delta Pop" in it }
        assertTrue(germany.toString(), germany.containsAll(listOf("Beta FM", "Delta Pop")))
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

    /** An unreachable directory: the section shows its message. */
    @Test
    fun anUnreachableDirectoryShowsItsMessage() {
        directory.stop()
        app.getSharedPreferences("radio", 0).edit().putString("base_url", directory.baseUrl).commit()
        val controller = openRadio()
        // The country button opens the countries, in whose place the directory's text shows.
        click(controller, COUNTRY_BUTTON)
        assertTrue(UNREACHABLE in texts(controller) { UNREACHABLE in it })
        finish(controller)
    }

    private fun openRadio(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        texts(controller) { "menu_radios" in it }
        click(controller, "menu_radios")
        return controller
    }

    /** The roots of the dialog on top, if one shows, and of the activity. */
    private fun screen(controller: ActivityController<MainActivity>) = ComposeScreen(true) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty() +
            ComposeScreen.content(controller.get())
    }

    private fun texts(controller: ActivityController<MainActivity>, done: (List<String>) -> Boolean) = screen(controller).texts(done)

    private fun click(controller: ActivityController<MainActivity>, label: String) = screen(controller).click(label)

    private fun type(controller: ActivityController<MainActivity>, label: String, text: String) = screen(controller).type(label, text)

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Whether a node that [description] describes shows. */
    private fun described(controller: ActivityController<MainActivity>, description: String) =
        ComposeScreen.content(controller.get()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Clicks the first clickable that [description] describes and that holds no other (a row's toggle, not the row around it). */
    private fun clickToggle(controller: ActivityController<MainActivity>, description: String) {
        val described = ComposeScreen.content(controller.get()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                all(node).any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        val ids = described.map { it.id }.toSet()
        val toggle = described.first { node -> all(node).drop(1).none { it.id in ids } }
        toggle.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    private companion object {
        // The screen's texts are their resource names.
        const val COUNTRY_BUTTON = "topbar_countries"
        const val COUNTRY_STATIONS = "settings_radio_country_stations"
        const val SEARCH = "string_7f0d0019"
        const val FAVOURITES = "string_7f0d01f3"
        // The favourites button (the tree's ToggleLabelLambda) reads as its label's resource.
        const val FAVOURITES_BUTTON = "multiview_replace_label"
        const val KBPS = "string_7f0d01f4"
        const val FAVOURITE_ON = "string_7f0d01fa"
        const val FAVOURITE_OFF = "string_7f0d01ed"
        const val UNREACHABLE = "Could not reach the radio directory. Check your connection."
    }
}
