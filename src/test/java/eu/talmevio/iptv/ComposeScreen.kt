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
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue

/**
 * Reads and drives the Compose content that [roots] gives, for the tests that run the app's screens
 * under Robolectric; [layOut] lays the content out while waiting (a lazy list composes its rows
 * only when laid out).
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
internal class ComposeScreen(private val layOut: Boolean, private val roots: () -> List<ViewRootForTest>) {
    /** Runs the main looper until [done] holds, or 30 s pass (Room, the network and the player answer on other threads, slower on a busy machine). */
    fun texts(done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (layOut) layOut()
            shown = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (done(shown)) break
            Thread.sleep(20)
        }
        return shown
    }

    /**
     * Runs what the main looper has due, for at most a tenth of a second of the clock: each frame that
     * is asked for moves the clock on, so a running animation (the player's loading spinner) kept the
     * looper's own idle() going without end; a longer run let the clock outpace a live stream's loading
     * (its stall checks then reconnected it).
     */
    private fun idle() {
        wakeUiDispatchers()
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + 100
        while (!looper.isIdle && SystemClock.uptimeMillis() <= end) looper.runOneTask()
    }

    /** Moves the clock on by [ms] and runs what is then due (bounded as [idle] is). */
    fun advance(ms: Long) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + ms)
        idle()
    }

    fun layOut() = roots().forEach { it.measureAndLayoutForTest() }

    /** The texts of the selected nodes (a chosen row) and their children. */
    fun selected(): List<String> = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .flatMap { all(it) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The shown progress bars' values. */
    fun progress(): List<Float> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * The editable or clickable node whose own or inner texts (a field's too) or descriptions hold [label];
     * the innermost one, where a clickable surface (a player's, that shows or hides its controls) holds it too;
     * the last one drawn where [last] (an overlay's, as the home screen's drawer over its top bar).
     */
    private fun withLabel(label: String, editable: Boolean, last: Boolean = false): SemanticsNode {
        val found = nodes().filter { node ->
            (if (editable) node.config.getOrNull(SemanticsActions.SetText) else node.config.getOrNull(SemanticsActions.OnClick)) != null &&
                all(node).any { n ->
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                        n.config.getOrNull(SemanticsProperties.EditableText)?.text == label ||
                        label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                }
        }
        val innermost = found.filter { outer -> found.none { it !== outer && generateSequence(it.parent) { p -> p.parent }.any { p -> p.id == outer.id } } }
        if (last) return innermost.last()
        return found.first { outer -> found.none { it !== outer && generateSequence(it.parent) { p -> p.parent }.any { p -> p.id == outer.id } } }
    }

    fun type(label: String, text: String) {
        withLabel(label, true).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    fun click(label: String, last: Boolean = false) {
        withLabel(label, false, last).config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Gives the clickable node labelled [label] the focus. */
    fun focus(label: String) {
        withLabel(label, false).config[SemanticsActions.RequestFocus].action!!()
        idle()
    }

    /** The texts of the focused node and its children. */
    fun focused(): List<String> = nodes().filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
        .flatMap { all(it) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the last clickable node drawn that shows no text or description (an icon button, as the player's compact bar's options). */
    fun clickUnlabelled() {
        val unlabelled = nodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && all(node).none { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().isNotEmpty()
            }
        }
        unlabelled.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** The laid-out height in pixels of the text [label]. */
    fun height(label: String): Int =
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.size.height

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    companion object {
        /** The application of the test that [wakeUiDispatchers] last ran in. */
        private var wokenFor: Any? = null

        /**
         * Robolectric empties the main looper and the Choreographer's callbacks after each test. Where
         * work that a test left running (a stream's thread ending after the last idle) dispatched onto
         * Compose's main-thread dispatchers just before, its posted callback goes while the dispatcher
         * still counts itself scheduled and posts none again: no effect, snapshot notice or recomposition
         * then ran for the rest of the JVM (an empty screen in every later test). Once a test, posts again
         * what each of them counts as posted.
         */
        internal fun wakeUiDispatchers() {
            if (wokenFor === RuntimeEnvironment.getApplication()) return
            wokenFor = RuntimeEnvironment.getApplication()
            val type = AndroidUiDispatcher::class.java
            fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
            for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
                val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
                val handler = field("handler").get(dispatcher) as Handler
                val callback = field("dispatchCallback").get(dispatcher)
                synchronized(field("lock").get(dispatcher)!!) {
                    if (field("scheduledTrampolineDispatch").getBoolean(dispatcher) && !handler.hasCallbacks(callback as Runnable)) handler.post(callback)
                    if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                        dispatcher.choreographer.removeFrameCallback(callback as Choreographer.FrameCallback)
                        dispatcher.choreographer.postFrameCallback(callback)
                    }
                }
            }
        }

        fun composeRoots(view: View): List<ViewRootForTest> = when {
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The Compose roots of the activity's content. */
        fun content(activity: MainActivity) = composeRoots(activity.findViewById<ViewGroup>(android.R.id.content)!!)
    }
}

/** Ends [controller]'s activity, then runs what its screen still had under way before the next test starts. */
internal fun finish(controller: ActivityController<*>) {
    controller.pause().stop().destroy()
    repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
}

/**
 * Runs a settings edit off the main thread while the main looper runs: DataStore runs each queued
 * edit in its caller's context, so an edit that the app queued on the main thread would wait for
 * a test that blocks that thread.
 */
internal fun settle(edit: suspend () -> Unit) {
    val job = CoroutineScope(Dispatchers.IO).launch { edit() }
    runUntil { job.isCompleted }
}

/** Runs the main looper until [condition] holds, for 10 s at most, and asserts it. */
internal fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** [view] and every view inside it. */
internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
