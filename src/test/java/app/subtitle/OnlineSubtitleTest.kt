package app.subtitle

import app.auth2.signIn
import backend.ClientBackendStub
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The backend's own subtitle choice (SubtitleDownloader on /subtitles/auto): fallbacks, the cache, the misses and the failures. */
@RunWith(RobolectricTestRunner::class)
class OnlineSubtitleTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val backend = ClientBackendStub().start()
    private val downloader = SubtitleDownloader(SubtitleCache(File(app.cacheDir, "auto")), app.authRepository().api, app.deviceAuthStore())
    private val request = LanguageTags.buildRequest("pt", null)

    @After
    fun stop() = backend.stop()

    private fun fetch(ref: String, force: Boolean = false) = runBlocking { downloader.fetch(SubtitleContext(ref, "Film"), request, force) }

    @Test
    fun theBackendsChoiceIsKeptAndItsAnswersHeld() {
        assertEquals(OsFile.Skipped, fetch("ch1"))
        signIn(app, backend)
        backend.subtitles += ClientBackendStub.Subtitle("s1", "pt-BR", "ch1", null, "Film.BR", "WEBVTT\n\n00:00:01.000 --> 00:00:02.000\nOlá\n")
        // Portuguese of Portugal is asked for; the Brazilian one comes as the fallback, then from the cache.
        val found = fetch("ch1") as Found2
        assertEquals(listOf("pt-BR", "pt-PT", false), listOf(found.language, found.requested, found.fromCache))
        assertTrue(found.file.readText().contains("Olá"))
        assertEquals(true, (fetch("ch1") as Found2).fromCache)
        // No subtitle: a miss is remembered, and only a forced lookup asks again.
        assertEquals(OsFile.Missing, fetch("ch2"))
        backend.subtitles += ClientBackendStub.Subtitle("s2", "en", "ch2", null, "Film.EN", "WEBVTT\n\n00:00:01.000 --> 00:00:02.000\nHi\n")
        assertEquals(OsFile.Missing, fetch("ch2"))
        assertEquals("en", (fetch("ch2", force = true) as Found2).language)
        // A file without cues is refused; an unreachable backend fails, unless a copy is kept.
        backend.subtitles += ClientBackendStub.Subtitle("s3", "pt", "ch3", null, "Film.Bad", "not a subtitle")
        assertEquals(FailureStep("unusable_file", false), fetch("ch3"))
        backend.stop()
        assertEquals(FailureStep("unreachable", true), fetch("ch4"))
        assertEquals(true, (fetch("ch1", force = true) as Found2).fromCache)
    }
}
