package eu.talmevio.iptv

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.diagnostics.DiagLog
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The program's start; `mvn test -Dtest=StartTest` also prints the texts that it shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityComesUpWithTheApplication() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.application is TalmevioApplication)
        assertSame(activity.application, activity.applicationContext)
        // The application files the activity's start in the diagnostic log.
        assertTrue(synchronized(DiagLog.queue) { DiagLog.queue.any { it.text == "activity started" } })
        // No playlist source is stored, so the startup choice opens the setup screen.
        val shown = shownTexts(activity) { "setup_connect" in it }
        println("MainActivity shows: $shown")
        assertTrue(shown.containsAll(listOf("setup_title", "setup_type_m3u", "setup_type_xtream", "setup_url", "setup_connect")))
    }

    /** Runs the main looper (Room answers on its own threads) until [done] holds for the texts shown, or 10 s pass. */
    private fun shownTexts(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val content: View = activity.findViewById<ViewGroup>(android.R.id.content)!!
            shown = composeRoots(content).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (done(shown)) break
            Thread.sleep(20)
        }
        return shown
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
