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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import provider.IptvProviderStub

/** The main menu's Playlists and guide grid routes, opened through the program's start. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun playlistsShowsTheImportedSource() {
        val provider = IptvProviderStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "menu_change_playlist" in it }
            click(activity, "menu_change_playlist")
            // The manager's title, the source's row, and the mark of the source in use.
            val shown = texts(activity) { "Home" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("string_7f0d01e3", "Home", "string_7f0d01c8")))
            // Back returns to the main menu.
            click(activity, "string_7f0d0263")
            assertTrue("menu_live_tv" in texts(activity) { "Home" !in it && "menu_live_tv" in it })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /**
     * Closes the activity and lets the main looper run out what other threads still hand it (Room's
     * flows); without this the next test class's activity showed no content.
     */
    private fun finish(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /**
     * Runs the main looper and lays the content out (a lazy list composes its rows when it is laid
     * out) until [done] holds, or 10 s pass (Room and the network answer on other threads).
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            composeRoots(activity.findViewById<ViewGroup>(android.R.id.content)!!).forEach { it.measureAndLayoutForTest() }
            shown = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (done(shown)) break
            Thread.sleep(20)
        }
        return shown
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        composeRoots(activity.findViewById<ViewGroup>(android.R.id.content)!!).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(activity: MainActivity, label: String) {
        nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                all(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
