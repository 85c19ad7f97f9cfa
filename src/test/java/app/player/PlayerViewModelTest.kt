/*
 * Plays through a real PlayerViewModel against a small HTTP server on a loopback socket. /tone.wav
 * answers with a one-second WAV, /busy.ts with 503, and every other path with 404. runUntil
 * advances the main looper until the view model's state reaches what a test waits for. The tests
 * cover playing to the end, the error text and retry target, live reconnects, and the options
 * actions with sidecar and picked subtitle files.
 */
package app.player

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.stream.ContentType
import app.subtitle.ParseReason
import app.subtitle.WebVttParser
import app.ui.PlayerActions
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    /**
     * Port 0 takes any free port, which url() reads back through localPort; binding to loopback
     * accepts only local connections.
     */
    private val server = ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
    private val viewModel = PlayerViewModel(app)

    init {
        // The daemon thread serves one request per connection until close(): accept() then throws,
        // runCatching turns that into null and the loop breaks.
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    // The request line "GET /tone.wav HTTP/1.1" split on spaces gives the path as
                    // its second part; a missing line gives "" and so a 404.
                    val path = it.getInputStream().bufferedReader().readLine().orEmpty().split(' ').getOrElse(1) { "" }
                    val (status, body) = when (path) {
                        "/tone.wav" -> "200 OK" to wav()
                        "/busy.ts" -> "503 Service Unavailable" to ByteArray(0)
                        else -> "404 Not Found" to ByteArray(0)
                    }
                    it.getOutputStream().run {
                        // Every answer is sent as audio/wav with its exact length and Connection:
                        // close, and use{} closes the socket afterwards.
                        write("HTTP/1.1 $status\r\nContent-Type: audio/wav\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        write(body)
                        flush()
                    }
                }
            }
        }
    }

    @After
    fun tearDown() {
        viewModel.player.release()
        // Closing the server makes the pending accept() throw, which ends the serving thread's
        // loop.
        server.close()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.localPort}$path"

    /** One second of 8 kHz mono 16-bit silence. */
    private fun wav(): ByteArray {
        // 8 000 samples a second × 2 bytes × 1 channel gives 16 000 bytes of data; the buffer
        // starts zeroed, so the samples are silence.
        val data = 16_000
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size is the file length less its first 8 bytes: 44 + data − 8 = 36 + data.
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
            // The fmt chunk is 16 bytes long and holds PCM (1), 1 channel, 8 000 Hz, 16 000 bytes
            // a second, 2 bytes a frame and 16 bits a sample.
            putInt(16); putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The looper's clock moves 20 ms per round so posted delays fire; the short sleep lets
            // the player's own threads work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue("condition not reached: ${viewModel.uiState.value}", condition())
    }

    @Test
    fun playsATitleFromAnHttpServer() {
        viewModel.startPlayback(url("/tone.wav"), ContentType.VOD, "Tone")
        runUntil { viewModel.uiState.value.status == PlaybackStatus.PLAYING }
        viewModel.publishPosition()
        assertEquals(1_000L, viewModel.uiState.value.durationMs)
        runUntil { viewModel.uiState.value.status == PlaybackStatus.ENDED }
    }

    @Test
    fun failuresShowTheirTextOrRecover() {
        viewModel.startPlayback(url("/gone.wav"), ContentType.VOD, "Gone")
        runUntil { viewModel.uiState.value.status == PlaybackStatus.ERROR }
        assertEquals("This title's stream is currently unavailable.", viewModel.uiState.value.errorMessage)
        // A 404 on a title gives its own text and no retry target.
        assertNull(viewModel.retryTarget)

        // a passing server fault of a title is left to the viewer's retry
        viewModel.startPlayback(url("/busy.ts"), ContentType.VOD, "Busy")
        runUntil { viewModel.uiState.value.status == PlaybackStatus.ERROR }
        // A 503 on a title sets its URL as the target of the viewer's retry.
        assertEquals(url("/busy.ts"), viewModel.retryTarget)

        // a live channel reconnects three times, then shows the fault
        viewModel.startPlayback(url("/busy.ts"), ContentType.LIVE, "News")
        runUntil { viewModel.reconnectCount == 1 }
        assertEquals(PlaybackStatus.BUFFERING, viewModel.uiState.value.status)
        runUntil { viewModel.uiState.value.status == PlaybackStatus.ERROR }
        // The live channel stays BUFFERING while it reconnects and ends in ERROR after
        // MAX_RECONNECTS tries.
        assertEquals(PlayerViewModel.MAX_RECONNECTS, viewModel.reconnectCount)
        assertEquals("This channel's stream server is having problems. Try again shortly.", viewModel.uiState.value.errorMessage)
    }

    @Test
    fun optionsApplyWhereTheyMayAndSidecarsAreOffered() {
        viewModel.startPlayback(url("/busy.ts"), ContentType.LIVE, "News")
        // On a live channel the speed action (10) is refused and the speed stays at 1; the height
        // cap (11) still applies.
        PlayerActions(viewModel, 10).invoke(1.5f)
        assertEquals(1f, viewModel.playbackSpeed.value)
        PlayerActions(viewModel, 11).invoke(720)
        assertEquals(720, viewModel.player.trackSelectionParameters.maxVideoHeight)

        val dir = File(app.cacheDir, "movies").apply { mkdirs() }
        File(dir, "Film.mkv").writeBytes(ByteArray(1))
        File(dir, "Film.English.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n")
        // Sidecars are listed by name: "English" reads as en, "forced" gives no language, and this
        // file's text is not a subtitle.
        File(dir, "Film.forced.srt").writeText("not a subtitle")
        File(dir, "Film.pt.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nOlá\n")
        viewModel.startPlayback(File(dir, "Film.mkv").toURI().toString(), ContentType.VOD, "Film")
        PlayerActions(viewModel, 10).invoke(1.5f)
        assertEquals(1.5f, viewModel.playbackSpeed.value)
        runUntil { viewModel.uiState.value.sidecarEntries.size == 3 }
        assertEquals(listOf(SidecarEntry("Film.English.srt", "en"), SidecarEntry("Film.forced.srt", null), SidecarEntry("Film.pt.srt", "pt")),
            viewModel.uiState.value.sidecarEntries)

        // Action 6 picks a sidecar by its place in the list: 1 is Film.forced.srt, which fails to
        // parse, and 0 is the English file.
        PlayerActions(viewModel, 6).invoke(1)
        runUntil { viewModel.uiState.value.localSubtitle != null }
        assertEquals(LocalFailure(ParseReason.NOT_A_SUBTITLE), viewModel.uiState.value.localSubtitle)
        PlayerActions(viewModel, 6).invoke(0)
        runUntil { viewModel.uiState.value.externalSubtitle != null }
        assertEquals("Film.English.srt", viewModel.uiState.value.externalSubtitle)
        // A SubRip file is kept as WebVTT, whose cues the tree's reader takes.
        assertEquals(listOf(WebVttParser.Cue(1_000, 2_000, "Hello")), WebVttParser.parseCues(viewModel.subtitleFile.value!!.file.readText()))

        // the subtitle delay moves only while a subtitle is on, within a minute either way
        PlayerActions(viewModel, 8).invoke(59_500L)
        // The delay adds up and stops at a minute: 59 500 + 1 000 = 60 500 is held at 60 000.
        PlayerActions(viewModel, 8).invoke(1_000L)
        assertEquals(60_000L, viewModel.uiState.value.subtitleDelayMs)

        // a file the viewer picks is read through the tree's UriResolveCoroutine; one that can't be opened is reported
        PlayerActions(viewModel, 7).invoke(android.net.Uri.fromFile(File(dir, "Film.English.srt")))
        runUntil { viewModel.uiState.value.localSubtitle == Local("Film") }
        // an ASS file goes to the player as a text track, and the WebVTT cues shown until then go
        File(dir, "Film.ass").writeText("[Script Info]\nScriptType: v4.00+\n\n[Events]\nDialogue: 0,0:00:01.00,0:00:02.00,Default,,0,0,0,,Hi\n")
        PlayerActions(viewModel, 7).invoke(android.net.Uri.fromFile(File(dir, "Film.ass")))
        runUntil { viewModel.player.currentMediaItem?.localConfiguration?.subtitleConfigurations.orEmpty().isNotEmpty() }
        assertEquals(null, viewModel.subtitleFile.value)
        PlayerActions(viewModel, 7).invoke(android.net.Uri.fromFile(File(dir, "gone.srt")))
        runUntil { viewModel.uiState.value.localSubtitle == LocalFailure(ParseReason.UNREADABLE) }
    }
}
