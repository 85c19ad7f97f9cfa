package eu.talmevio.iptv

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import app.auth2.signIn
import app.pin.gate.PinGate
import app.series.ChannelViewModel
import app.series.SeriesLoaded
import app.seriesui.SeriesScreen
import app.ui.ProviderFactory
import app.watch.WatchTarget
import app.watch2.WatchViewModel
import backend.ClientBackendStub
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The account's series screen (`app.seriesui.SeriesScreen`, which the home screen shows for the account) on an
 * activity of its own until the home screen is in: a series' detail with the tree's action row (ActionBarContent).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSeriesScreenTest {
    @Test
    fun aSeriesDetailResumesItsEpisodeAndSwitchesItsFavourite() {
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val backend = ClientBackendStub().start()
        try {
            backend.channels += listOf("e1" to 1, "e2" to 2).map { (ref, number) ->
                JSONObject().put("channel_ref", ref).put("display_name", "A Show $ref").put("content_type", "vod").put("category", "Drama")
                    .put("series_id", "s1").put("season", 1).put("episode", number)
            }
            backend.series += JSONObject().put("series_id", "s1").put("name", "A Show").put("category", "Drama")
            signIn(app, backend)
            fun episode(position: Long) = runBlocking {
                app.watch.saveProgress(WatchTarget("talmevio", "e2", "EPISODE", "e2", null, null, "s1", "A Show", 1, 2), position, 100_000L)
            }
            episode(40_000L)
            val watch = WatchViewModel(app)
            val series = ProviderFactory(app.authRepository().api, app.deviceAuthStore(), 2)() as ChannelViewModel
            series.openSeries("s1", "A Show")
            val end = System.currentTimeMillis() + 10_000
            while (series.seriesState.value !is SeriesLoaded && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            val played = ArrayList<String>()
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            controller.get().setContent { SeriesScreen(series, false, { movie, _ -> played += movie.channelRef }, null, PinGate(null), watch, {}) }
            val content = controller.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!
            val screen = ComposeScreen(true) { ComposeScreen.composeRoots(content) }
            // Resume (string_7f0d010b) plays the episode left at 40 s; the favourite switch adds the series, then reads as in.
            screen.texts { "string_7f0d010b" in it && "string_7f0d00fe" in it }
            screen.click("string_7f0d010b")
            assertEquals(listOf("e2"), played)
            screen.click("string_7f0d00fe")
            assertTrue(screen.texts { "string_7f0d00ff" in it }.contains("string_7f0d00ff"))
            // Its last episode watched to the end: nothing is offered (string_7f0d010c).
            episode(95_000L)
            assertTrue(screen.texts { "string_7f0d010c" in it }.contains("string_7f0d010c"))
            (content.getChildAt(0) as ComposeView).disposeComposition()
            controller.pause().stop().destroy()
            // What the screen still had under way runs before the next test starts.
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        } finally {
            backend.stop()
        }
    }
}
