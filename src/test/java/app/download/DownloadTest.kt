package app.download

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.DownloadEntity
import app.data.DownloadKind
import app.auth2.signIn
import app.data.DownloadStatus
import backend.ClientBackendStub
import com.sun.net.httpserver.HttpServer
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val movie = ByteArray(300_000) { (it % 251).toByte() }
    private val ranges = mutableListOf<String?>()
    private lateinit var server: HttpServer
    private lateinit var base: String
    @Volatile private var onHalf: () -> Unit = {}

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val range = ex.requestHeaders.getFirst("Range")
            synchronized(ranges) { ranges += range }
            if (ex.requestURI.path == "/slow.mp4" && range == null) {
                // Half, then a pause in which the test's hook acts, then the rest.
                ex.sendResponseHeaders(200, movie.size.toLong())
                ex.responseBody.use { out ->
                    out.write(movie, 0, 150_000); out.flush()
                    onHalf(); Thread.sleep(900)
                    out.write(movie, 150_000, movie.size - 150_000)
                }
                return@createContext
            }
            // shifted.mp4 answers a range 500 bytes before the asked start.
            val shift = if (ex.requestURI.path == "/shifted.mp4") 500 else 0
            if (ex.requestURI.path !in listOf("/movie.mp4", "/slow.mp4", "/shifted.mp4")) {
                ex.sendResponseHeaders(404, -1); ex.close(); return@createContext
            }
            val from = range?.removePrefix("bytes=")?.substringBefore('-')?.toInt()?.minus(shift) ?: 0
            ex.responseHeaders.add("Content-Type", "video/mp4")
            if (from > 0) ex.responseHeaders.add("Content-Range", "bytes $from-${movie.size - 1}/${movie.size}")
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (movie.size - from).toLong())
            ex.responseBody.use { it.write(movie, from, movie.size - from) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    private fun row(key: String, url: String?) = DownloadEntity(0, "MOVIE", "M3U", key, url, key, null, null,
        null, null, null, null, "QUEUED", 0, 0, null, null, "talmevio", System.nanoTime(), 0)

    private fun id(result: DownloadResult) = (result as DownloadStarted).id

    /** Meets the network constraint of each queued pass of the worker until none is left. */
    private fun runWorker() {
        val wm = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val work = wm.getWorkInfosForUniqueWork("downloads").get()
            if (work.isNotEmpty() && work.all { it.state.isFinished }) return
            work.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            Thread.sleep(50)
        }
        error("the download worker did not finish")
    }

    @Test
    fun aPartialFileIsResumedWhereItEnds() = runBlocking {
        val manager = app.downloadManager()
        val movieId = id(manager.enqueue(row("movie", "$base/movie.mp4")))
        // A partial file from an earlier pass is resumed from where it ends.
        File(manager.downloadDir(), "$movieId.part").writeBytes(movie.copyOf(1000))
        runWorker()

        val done = app.downloadDao.findById(movieId)!!
        assertEquals(listOf("DONE", "${movie.size}", "${movie.size}"), listOf(done.status, "${done.bytesDone}", "${done.totalBytes}"))
        assertEquals(File(manager.downloadDir(), "$movieId.mp4").absolutePath, done.filePath)
        assertArrayEquals(movie, File(done.filePath!!).readBytes())
        assertEquals("bytes=1000-", ranges.first())

        // An answer from elsewhere than the partial's end is not written over it: the whole file comes again.
        val shiftedId = id(manager.enqueue(row("shifted", "$base/shifted.mp4")))
        File(manager.downloadDir(), "$shiftedId.part").writeBytes(movie.copyOf(1000))
        runWorker()
        assertArrayEquals(movie, File(app.downloadDao.findById(shiftedId)!!.filePath!!).readBytes())
    }

    @Test
    fun aRunningDownloadStopsWhenPausedOrCancelled() = runBlocking {
        val manager = app.downloadManager()
        val paused = id(manager.enqueue(row("paused", "$base/slow.mp4")))
        onHalf = { runBlocking { manager.pause(paused) } }
        runWorker()
        // Paused half way: the part keeps what came, and a resume goes on from there.
        assertEquals("PAUSED", app.downloadDao.findById(paused)!!.status)
        val kept = File(manager.downloadDir(), "$paused.part").length()
        assertTrue(kept in 1 until movie.size)
        manager.resume(paused)
        runWorker()
        assertEquals("DONE", app.downloadDao.findById(paused)!!.status)
        assertEquals("bytes=$kept-", ranges.last())
        assertArrayEquals(movie, File(app.downloadDao.findById(paused)!!.filePath!!).readBytes())

        // Cancelled half way: the worker drops its row and files.
        val cancelled = id(manager.enqueue(row("cancelled", "$base/slow.mp4")))
        onHalf = { runBlocking { manager.cancel(cancelled) } }
        runWorker()
        assertNull(app.downloadDao.findById(cancelled))
        assertEquals(emptyList<String>(), manager.downloadDir().list()!!.filter { it.startsWith("$cancelled.") })
    }

    @Test
    fun pauseResumeRetryAndCancelMoveOnlyFromTheirStates() = runBlocking {
        val manager = app.downloadManager()
        val dao = app.downloadDao
        val id = id(manager.enqueue(row("a", "$base/movie.mp4")))
        manager.pause(id)
        manager.retry(id) // only a failed download is retried
        assertEquals("PAUSED", dao.findById(id)!!.status)
        // Enqueueing the same item again resumes the paused one, under its id.
        assertEquals(DownloadStarted(id), manager.enqueue(row("a", null)))
        assertEquals("QUEUED", dao.findById(id)!!.status)
        dao.observeByUrl(id, "FAILED", "NETWORK", 0)
        manager.resume(id) // only a paused download is resumed
        assertEquals("FAILED", dao.findById(id)!!.status)
        manager.retry(id)
        assertEquals("QUEUED", dao.findById(id)!!.status)

        // A running download is marked CANCELLED and leaves the list; any other loses row and files.
        dao.observeByUrl(id, "RUNNING", null, 0)
        assertEquals(AlreadyThereResult(id, DownloadStatus.RUNNING), manager.enqueue(row("a", null)))
        manager.cancel(id)
        assertEquals("CANCELLED", dao.findById(id)!!.status)
        assertEquals(emptyList<Long>(), manager.downloads.first().map { it.id })
        val other = id(manager.enqueue(row("b", "$base/movie.mp4")))
        val part = File(manager.downloadDir(), "$other.part").apply { writeBytes(movie.copyOf(10)) }
        manager.cancel(other)
        assertNull(dao.findById(other))
        assertEquals(false, part.exists())
    }

    @Test
    fun aDownloadEnqueuedWhileAWatchSessionPlaysStartsWhenItEnds() = runBlocking {
        // The session plays before the manager starts following it: its first look sees it playing or already ended,
        // never an end that it skips (a StateFlow passes on the latest value only).
        DownloadRegistry.updateActive("wid", true)
        val manager = app.downloadManager()
        val id = id(manager.enqueue(row("waiting", "$base/movie.mp4")))
        assertEquals("WAITING", app.downloadDao.findById(id)!!.status)
        DownloadRegistry.updateActive("wid", false)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && app.downloadDao.findById(id)!!.status == "WAITING") Thread.sleep(50)
        runWorker()
        assertEquals("DONE", app.downloadDao.findById(id)!!.status)
    }

    @Test
    fun theStorageCapStopsNewDownloadsAndTransfers() = runBlocking {
        val manager = app.downloadManager()
        app.getSharedPreferences("download_settings", 0).edit().putLong("storage_cap", 200_000).commit()
        // Finished downloads count too: the first progress tick of the new one passes the cap.
        app.downloadDao.insert(row("old", null).copy(status = "DONE", bytesDone = 199_999))
        val id = id(manager.enqueue(row("movie", "$base/movie.mp4")))
        runWorker()
        val row = app.downloadDao.findById(id)!!
        assertEquals(listOf("FAILED", "CAP_REACHED"), listOf(row.status, row.failure))
        assertEquals(DownloadFailed, manager.enqueue(row("next", "$base/movie.mp4")))
    }

    @Test
    fun aCatalogueDownloadThatFinishesHasItsSubtitleFetched() = runBlocking {
        val backend = ClientBackendStub().start()
        try {
            signIn(app, backend)
            backend.subtitles += ClientBackendStub.Subtitle("s9", "en", "film9", null, "Film.EN", "WEBVTT\n\n00:00:01.000 --> 00:00:02.000\nHello\n")
            app.downloadManager().enqueue(row("film9", "$base/movie.mp4").copy(source = "TALMEVIO"))
            runWorker()
            // The backend's subtitle for the finished title lands in the online subtitles' cache.
            val cache = File(app.cacheDir, "subtitles/online")
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end && cache.walk().none { it.isFile && it.readText().contains("Hello") }) Thread.sleep(50)
            assertTrue(cache.walk().any { it.isFile && it.readText().contains("Hello") })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aCatalogueTitleWithoutALinkIsFetchedThroughABackendSession() = runBlocking {
        val backend = ClientBackendStub().start()
        try {
            signIn(app, backend)
            backend.channels += JSONObject().put("channel_ref", "film7").put("display_name", "Film 7").put("content_type", "vod")
            backend.streams["film7"] = movie
            val id = id(app.downloadManager().enqueueWebDownload(DownloadKind.MOVIE, "film7", "Film 7", null, null, null, null, null, null))
            runWorker()
            // No direct URL: a session of the backend is started, and its playback grant for the title is downloaded.
            val row = app.downloadDao.findById(id)!!
            assertEquals("DONE", row.status)
            assertArrayEquals(movie, File(row.filePath!!).readBytes())
        } finally {
            backend.stop()
        }
    }
}
