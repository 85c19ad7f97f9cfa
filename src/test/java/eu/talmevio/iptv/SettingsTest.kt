package eu.talmevio.iptv

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.auth2.StreamApiClient
import app.data.ServiceHolder
import androidx.navigation.NavGraphBuilder
import app.ui.ScreenContentLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import parental.LoadIdle
import provider.IptvProviderStub

/** The main menu's Settings route: the tree's settings screen, its sections and what they store, in a TV-sized window: the section column beside the body, every section listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class SettingsTest {
    private val sections = listOf(
        "settings_section_display", "settings_section_subtitles", "settings_section_guide", "settings_section_storage",
        "settings_section_parental", "settings_section_account",
    )

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()

    /** The activities end with the test, so that their screens don't keep the main thread busy in the next. */
    @After
    fun finish() {
        controllers.forEach { it.pause().stop().destroy() }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Setup imports the provider's playlist, the main menu opens Settings. */
    private fun openSettings(provider: IptvProviderStub): MainActivity {
        val activity = start()
        // The settings store outlives a test's application in the process: a source may be stored.
        if ("setup_connect" in texts(activity) { "setup_connect" in it || "menu_settings" in it }) {
            type(activity, "setup_name", "Home")
            type(activity, "setup_url", provider.playlistUrl)
            click(activity, "setup_connect")
        }
        texts(activity) { "menu_settings" in it }
        click(activity, "menu_settings")
        return activity
    }

    /** Types [pin] on the dialog's keypad and submits it. */
    private fun enter(activity: MainActivity, pin: String) {
        pin.forEach { click(activity, it.toString()) }
        click(activity, "OK")
    }

    @Test
    fun aPinSetInTheSettingsLocksAdultCategoriesAndAWrongOneIsRefusedUntilTheLockout() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider)
            val guard = (activity.application as TalmevioApplication).pinGuard()
            val shown = texts(activity) { "settings_text_size" in it }
            assertTrue(shown.toString(), shown.containsAll(sections))
            assertFalse(guard.isCategoryLocked("XXX Adults"))
            // The parental section: create the PIN, then confirm it, each on the PIN dialog's keypad.
            click(activity, "settings_section_parental")
            texts(activity) { "Enable PIN" in it }
            click(activity, "Enable PIN")
            texts(activity) { "string_7f0d0194" in it }
            enter(activity, "1234")
            texts(activity) { "string_7f0d0195" in it }
            enter(activity, "1234")
            assertTrue("Change PIN" in texts(activity) { "Change PIN" in it })
            assertTrue(guard.isCategoryLocked("XXX Adults"))
            assertFalse(guard.isCategoryLocked("News"))
            // Turning it off asks for the PIN: a wrong one is refused and the dialog stays.
            click(activity, "Disable PIN")
            texts(activity) { "string_7f0d0196" in it }
            enter(activity, "9999")
            assertTrue("pin_wrong" in texts(activity) { "pin_wrong" in it })
            // Five wrong ones in a row lock the check: then the right PIN is refused too.
            repeat(4) { enter(activity, "9999") }
            enter(activity, "1234")
            assertTrue("pin_wrong" in texts(activity) { "pin_wrong" in it })
            assertTrue(guard.enabled.value)
            assertTrue(guard.verifyPin("1234") != LoadIdle)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theTextSizeChosenThereScalesTheThemeAfterARestart() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider)
            texts(activity) { "settings_text_size" in it }
            val before = screen(activity).height("settings_text_size")
            click(activity, "SMALL")
            val app = activity.application as TalmevioApplication
            // Stored where the theme reads it.
            texts(activity) { app.repository().config.value.textSize == "SMALL" }
            assertEquals("SMALL", ServiceHolder(app).read().textSize)
            val restarted = start()
            texts(restarted) { "menu_settings" in it }
            click(restarted, "menu_settings")
            texts(restarted) { "settings_text_size" in it }
            val after = screen(restarted).height("settings_text_size")
            assertTrue("$before -> $after", after < before)
            // The settings store outlives the test in the process: back to the default size.
            click(restarted, "LARGE")
            texts(restarted) { app.repository().config.value.textSize == "LARGE" }
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theSectionArgumentOpensTheNamedSection() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().also { controllers += it }
        val activity = controller.get()
        val app = activity.application as TalmevioApplication
        // The route as the nav graph builds it, entered with its argument.
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, "main_menu", builder = ScreenContentLambda(app.repository(), app.deviceAuthStore(), nav, activity, app, StreamApiClient(), 2) as NavGraphBuilder.() -> Unit)
            LaunchedEffect(nav) { nav.navigate("settings?section=storage") }
        }
        controller.start().resume().visible()
        val shown = texts(activity) { "settings_cache_off" in it }
        assertTrue(shown.toString(), "settings_cache_off" in shown)
        assertFalse("settings_text_size" in shown)
        // The storage section's sizes are stored for the player's cache.
        click(activity, "settings_cache_off")
        texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 0L }
        assertEquals(0L, app.repository().config.value.mediaCacheMaxBytes)
        click(activity, "512 MB")
        texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 512L * 1024 * 1024 }
    }

    /** The Compose roots of the activity and of the dialog on top, if one shows. */
    private fun screen(activity: MainActivity) = ComposeScreen(true) {
        ComposeScreen.content(activity) +
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty()
    }

    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean) = screen(activity).texts(done)

    private fun type(activity: MainActivity, label: String, text: String) = screen(activity).type(label, text)

    private fun click(activity: MainActivity, label: String) = screen(activity).click(label)
}
