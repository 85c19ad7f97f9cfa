package eu.talmevio.iptv

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

    /** Runs the main looper and lays the content out until [done] holds, or 10 s pass. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            roots(activity).forEach { it.measureAndLayoutForTest() }
            shown = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (done(shown)) break
            Thread.sleep(20)
        }
        return shown
    }

    /** The Compose roots of the activity and of the dialog on top, if one shows. */
    private fun roots(activity: MainActivity): List<ViewRootForTest> =
        composeRoots(activity.findViewById<ViewGroup>(android.R.id.content)!!) +
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { composeRoots(it) }.orEmpty()

    private fun nodes(activity: MainActivity): List<SemanticsNode> = roots(activity).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun withLabel(activity: MainActivity, label: String, editable: Boolean) = nodes(activity).first { node ->
        (if (editable) node.config.getOrNull(SemanticsActions.SetText) else node.config.getOrNull(SemanticsActions.OnClick)) != null &&
            all(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    }

    private fun type(activity: MainActivity, label: String, text: String) {
        withLabel(activity, label, true).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }

    private fun click(activity: MainActivity, label: String) {
        withLabel(activity, label, false).config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
