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
        val content: View = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val roots = composeRoots(content)
        assertTrue(roots.isNotEmpty())
        val shown = roots.flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        println("MainActivity shows: $shown")
        // The root content is still out: the start shows the theme around the placeholder that
        // stands while the start route is not known, with no screen and so no text.
        assertTrue(shown.isEmpty())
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
