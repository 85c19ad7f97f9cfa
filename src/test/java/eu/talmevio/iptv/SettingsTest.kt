package eu.talmevio.iptv

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.IptvProviderStub

/** The main menu's Settings route: its screen, and a PIN set there on the keypad dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settingsSetsAPinThatLocksAdultCategories() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            val guard = (activity.application as TalmevioApplication).pinGuard()
            // Setup imports the playlist and opens the main menu.
            texts(activity) { "setup_connect" in it }
            type(activity, "setup_name", "Home")
            type(activity, "setup_url", provider.playlistUrl)
            click(activity, "setup_connect")
            texts(activity) { "menu_settings" in it }
            click(activity, "menu_settings")
            val shown = texts(activity) { "settings_pin_set" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("settings_title", "settings_cache_size", "settings_pin_off")))
            assertFalse(guard.isCategoryLocked("XXX Adults"))
            // The create step, then its confirmation, each typed on the dialog's keypad.
            click(activity, "settings_pin_set")
            for (title in listOf("settings_pin_new", "settings_pin_confirm")) {
                texts(activity) { title in it }
                "1234".forEach { click(activity, it.toString()) }
                click(activity, "OK")
            }
            assertTrue("settings_pin_change" in texts(activity) { "settings_pin_change" in it })
            assertTrue(guard.isCategoryLocked("XXX Adults"))
            controller.pause().stop().destroy()
            repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        } finally {
            provider.stop()
        }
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
