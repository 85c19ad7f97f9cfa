/*
 * Checks the guide repository against a stubbed backend after a sign-in. It covers how each server
 * status maps to a status value, and that programmes are fetched for the asked channels and
 * window. It also checks that a ready guide kept on the device still answers once the server is
 * gone. Each test builds its status JSON and programmes around a whole-hour now.
 */
package app.epg

import app.holder.TaggedHolder
import app.auth2.signIn
import app.media2.DataHolder2
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    /**
     * Started for each test instance and stopped after each test.
     */
    private val backend = ClientBackendStub().start()
    private val hour = 3_600_000L
    /**
     * Rounded down to the hour, so 10:37 becomes 10:00 and every programme starts and ends on an
     * hour.
     */
    private val now = System.currentTimeMillis() / hour * hour

    @After
    fun stop() = backend.stop()

    private fun signIn() = signIn(app, backend)

    private fun status(state: String) = JSONObject().put("state", state).put("configured", true)
        .put("channels_with_guide", 2).put("programme_count", 3).put("detail", "import failed")
        .put("guide_ends_at", Instant.ofEpochMilli(now + hour).toString())

    private fun programme(ref: String, title: String, start: Long) = JSONObject().put("channel_ref", ref)
        .put("title", title).put("start_time", Instant.ofEpochMilli(start).toString())
        .put("end_time", Instant.ofEpochMilli(start + hour).toString())

    @Test
    fun theAccountGuideIsFetchedAndKeptOnTheDevice() = runBlocking {
        signIn()
        backend.guideStatus = status("ready")
        backend.guide += listOf(programme("one", "News", now), programme("one", "Film", now + hour), programme("two", "Quiz", now))
        val guide = app.talmevioGuide
        assertEquals(Ready(2, 3, null, fromCache = false, refreshing = false), guide.fetchStatus())
        assertEquals(listOf("News", "Film"), guide.fetchProgrammes(listOf("one"), now, now + 2 * hour).getOrThrow().map { it.title })
        // the server gone: the last ready status and the asked rows come from the device copy
        backend.stop()
        // A fresh repository over the cacheDir/guide directory, so it can read only what the app's
        // guide left there.
        val copy = GuideRepository(TaggedHolder(0, app.widSessionController), DataHolder2(File(app.cacheDir, "guide"), 0), { backend.baseUrl })
        assertEquals(Ready(2, 3, null, fromCache = true, refreshing = false), copy.fetchStatus())
        // News and Quiz stop at now + hour, where the window starts, so only Film overlaps it.
        assertEquals(listOf("Film"), copy.fetchProgrammes(listOf("one", "two"), now + hour, now + 2 * hour).getOrThrow().map { it.title })
        // The state view holds the status that the last fetch returned.
        assertEquals(copy.stateView.value, copy.fetchStatus())
    }

    @Test
    fun staleAndFailedGuidesAndAnUnreachableServer() = runBlocking {
        signIn()
        val guide = app.talmevioGuide
        backend.guideStatus = status("stale")
        // A stale guide carries guide_ends_at as milliseconds and channels_with_guide.
        assertEquals(Stale(now + hour, 2), guide.fetchStatus())
        backend.guideStatus = status("download_failed")
        // A failed import carries the server's detail text.
        assertEquals(DownloadFailed("import failed", 2), guide.fetchStatus())
        // only a ready copy stands in for an unreachable server
        backend.stop()
        assertEquals(StatusUnreachable("unreachable", true), guide.fetchStatus())
        assertTrue(guide.fetchProgrammes(listOf("one"), now, now + hour).isFailure)
    }
}
