/*
 * Tests the recorder, scheduler and planner under Robolectric against a local HttpServer that
 * serves a fixed MPEG-TS byte stream. The tests cover recording what a data source reads into
 * packet-aligned parts, refusals and stops from free space, encryption and size limits, startup
 * repair of interrupted recordings and old schedules, scheduling conflicts and alarms, and the
 * planner's decisions for each pass. The stream wraps 40 whole 188-byte packets in 7 stray leading
 * bytes and a trailing half packet, so the byte counts checked are packets.size. A new server on a
 * free port is started before each test and stopped after it.
 */
package app.recording

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.player.PlayerViewModel
import app.stream.ContentType
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import app.data.LabelHolder
import app.live.LiveStream
import app.data.RecordingStatus
import app.lifecycle.startupSessionCoroutine
import app.data.PlaylistSourceEntity
import app.data.ScheduledRecording
import app.recording.ui.RecordingsViewModel
import app.recording.ui.SanitizeFileNameCoroutine
import app.lambdas2.SwitchLambda
import com.sun.net.httpserver.HttpServer
import eu.talmevio.iptv.ComposeScreen
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    /** 7 stray bytes, then 40 TS packets (sync byte 0x47), then half a packet. */
    private val packets = ByteArray(40 * 188) { if (it % 188 == 0) 0x47 else (it % 97).toByte() }
    /**
     * 7 + 40 × 188 + 94 = 7621 bytes in all. Only the middle 7520 bytes are whole packets.
     */
    private val stream = ByteArray(7) { 1 } + packets + ByteArray(94) { 0x47 }
    private lateinit var server: HttpServer
    private lateinit var url: String

    @Before
    fun start() {
        // Port 0 lets the system choose a free port. The chosen port is read back into url below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/live.ts") { ex ->
            ex.responseHeaders.add("Content-Type", "video/mp2t")
            // The exact length is sent up front, so the client sees the stream end after 7621
            // bytes.
            ex.sendResponseHeaders(200, stream.size.toLong())
            ex.responseBody.use { it.write(stream) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/live.ts"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theRecorderWritesWhatThePlayerReadsIntoTsPartsAndListsTheRecording() = runBlocking {
        val recorder = app.recordingManager()
        // The title's slash comes back as a space in epgTitle, as the assertion below shows.
        val id = (recorder.startRecording("News 24", "Evening/news", url) as StartResult.Started).sessionId
        // The data source wraps a plain HTTP source and shares the application's recording holder,
        // which the recorder reads from.
        val source = RecordingDataSource(DefaultHttpDataSource.Factory().createDataSource(), app.recordingHolder)
        source.open(DataSpec(Uri.parse(url)))
        val buffer = ByteArray(stream.size)
        var read = 0
        // A new stream segment half way closes the first part.
        while (read < 7 + 20 * 188) read += source.read(buffer, read, 7 + 20 * 188 - read)
        app.recordingHolder.onBoundary!!("discontinuity")
        // A read that returns zero or less ends the loop. Media3 reports end of input as a
        // negative value.
        while (true) { val n = source.read(buffer, read, buffer.size - read); if (n <= 0) break; read += n }
        source.close()
        recorder.stopRecording(StopReason.USER)

        val row = recorder.dao.observeAll().first().single()
        // The stored byte count is 7520, whole packets only, without the stray lead or the
        // trailing half packet.
        assertEquals(listOf<Any?>(id, "FINISHED", "USER", "Evening news", packets.size.toLong()),
            listOf(row.id, row.state, row.stopReason, row.epgTitle, row.bytes))
        val parts = JSONArray(row.partsJson)
        assertEquals(2, parts.length())
        // Each part starts on a packet and holds whole packets only.
        val files = List(2) { File(row.folder, parts.getJSONObject(it).getString("file")) }
        assertEquals(listOf("rec-$id-p01.ts", "rec-$id-p02.ts"), files.map { it.name })
        // Together, the two parts are exactly the 40 packets, which shows the split point and the
        // trimming at both ends.
        assertArrayEquals(packets, files[0].readBytes() + files[1].readBytes())
        // Once stopped, the recorder no longer holds an active session.
        assertNull(recorder.active.value)
        // Both parts go to the chooser as content URIs of the app's provider.
        SwitchLambda(app, 18, files)()
        // nextStartedActivity is the chooser. The share intent it wraps carries the action, type
        // and streams.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND_MULTIPLE, "video/mp2t"), listOf(shared.action, shared.type))
        assertEquals(files.map { "content://eu.talmevio.iptv.recordings/recordings/${it.name}" },
            shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.toString() })

        // A name that cleans to blank changes nothing (the screen's rename, ScreensTest).
        SanitizeFileNameCoroutine(RecordingsViewModel(app), id, " /\t").run()
        // The stored title is unchanged because the name cleaned to blank.
        assertEquals(row.title, recorder.dao.findById(id)!!.title)
    }

    @Test
    fun whatThePlayerPlaysIsRecorded() = runBlocking {
        val player = PlayerViewModel(app)
        val recorder = app.recordingManager()
        val id = (recorder.startRecording("News 24", null, url) as StartResult.Started).sessionId
        // Only the player reads the stream here. The recorder gets its bytes through that
        // playback.
        player.startPlayback(url, ContentType.LIVE, "News 24")
        val end = System.currentTimeMillis() + 10_000
        // Polls the main looper for up to 10 s until the first part's file reaches packets.size +
        // 94 bytes.
        while (recorder.dao.findById(id)!!.let { File(it.folder, "rec-$id-p01.ts").length() } < packets.size + 94 &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        player.player.release()
        recorder.stopRecording(StopReason.USER)
        // Once stopped, the row counts whole packets only.
        assertEquals(packets.size.toLong(), recorder.dao.findById(id)!!.bytes)
    }

    @Test
    fun theLimitsRefuseAStartOrStopARecordingAndSayHowItIsKept() = runBlocking {
        val folder = File(app.filesDir, "limits").apply { mkdirs() }
        // 3L shl 30 is 3 GiB. free and limits are vars read through lambdas, so reassigning them
        // changes what the manager sees on its next check.
        var free = 3L shl 30
        val holder = RecordingHolder()
        var limits = RecordingLimits(1L shl 40)
        // The manager runs in this runBlocking scope, and checkIntervalMs = 50 makes it re-read
        // free space every 50 ms. The limit of 1L shl 40 bytes is one TiB, far above what is
        // written.
        val recorder = RecordingManager(app.recordingManager().dao, this, holder, { folder }, { limits },
            availableBytes = { free }, checkIntervalMs = 50)
        // Under 2 GiB free a start is refused and says how much is free; an encrypted stream is not recorded.
        free = 1L shl 30
        // With 1 GiB free, the refusal carries the free byte count it saw.
        assertEquals(StartResult.Refused(StopReason.STORAGE_LOW_AT_START, 1L shl 30), recorder.startRecording("A", null, url))
        holder.streamInfo = StreamInfo(encrypted = true)
        free = 3L shl 30
        assertEquals(StartResult.Refused(StopReason.NOT_RECORDABLE_ENCRYPTED), recorder.startRecording("A", null, url))
        // A running recording stops when the volume falls under its floor, and is kept incomplete.
        holder.streamInfo = StreamInfo()
        val id = (recorder.startRecording("A", null, url) as StartResult.Started).sessionId
        // Writing straight to the holder's sample sink feeds the recording without a player.
        holder.sampleSink!!.write(packets, 0, packets.size)
        // 100 MiB is below the floor, so the next check stops the recording.
        free = 100L shl 20
        val end = System.currentTimeMillis() + 5_000
        // runBlocking runs on one thread, so delay is what lets the manager's checks run while the
        // test waits up to 5 s.
        while (recorder.active.value != null && System.currentTimeMillis() < end) kotlinx.coroutines.delay(20)
        val row = recorder.dao.findById(id)!!
        assertEquals(listOf<Any?>("INCOMPLETE", "STORAGE_FULL", packets.size.toLong()), listOf(row.state, row.stopReason, row.bytes))
        // One that reaches its size limit ended as planned: it is kept FINISHED.
        free = 3L shl 30
        // maxSize equals the 7520 bytes written next, so one write reaches the limit.
        limits = RecordingLimits(1L shl 40, maxSize = packets.size.toLong())
        val sized = (recorder.startRecording("B", null, url) as StartResult.Started).sessionId
        holder.sampleSink!!.write(packets, 0, packets.size)
        // The deadline is extended by 5 s from the first wait's end.
        while (recorder.active.value != null && System.currentTimeMillis() < end + 5_000) kotlinx.coroutines.delay(20)
        assertEquals(listOf("FINISHED", "MAX_SIZE"), recorder.dao.findById(sized)!!.let { listOf(it.state, it.stopReason) })
    }

    @Test
    fun atStartRecordingsLeftRunningAreKeptAsIncompleteFromTheirPartsOrDropped() = runBlocking {
        val dao = app.recordingManager().dao
        val folder = File(app.filesDir, "recordings").apply { mkdirs() }
        fun left(title: String) = LabelHolder(0, title, "A", null, null, "RECORDING", null, folder.absolutePath,
            "[]", 0, 1000, null, 1000, 5000)
        val kept = dao.insert(left("kept"))
        val empty = dao.insert(left("empty"))
        // A part cut short: the repair keeps its whole packets.
        File(folder, "rec-$kept-p01.ts").writeBytes(packets + ByteArray(50) { 0x47 })
        // A zero-length part leaves nothing to keep, so this row is deleted.
        File(folder, "rec-$empty-p01.ts").writeBytes(ByteArray(0))
        // Runs the startup pass in this scope, so it finishes before the rows are read.
        startupSessionCoroutine(this, app)

        val row = dao.findById(kept)!!
        // The repaired row is INCOMPLETE with reason INTERRUPTED, and its byte count is whole
        // packets only.
        assertEquals(listOf<Any?>("INCOMPLETE", "INTERRUPTED", packets.size.toLong(), 5000L),
            listOf(row.state, row.stopReason, row.bytes, row.endedAt))
        assertEquals("rec-$kept-p01.ts", JSONArray(row.partsJson).getJSONObject(0).getString("file"))
        assertNull(dao.findById(empty))
    }

    @Test
    fun atStartTheSchedulesThatEndedMoreThanAWeekAgoGoAndImportsCutShortFail() {
        val dao = app.database.scheduledRecordingsDao()
        // One day in milliseconds. Each schedule ends at end and starts one hour earlier.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        fun ended(title: String, end: Long) = ScheduledRecording(0, "ch", "One", title, null, end - 3_600_000L, end, "COMPLETED", null, end, end)
        // One schedule ended 8 days ago, past the one-week cut, and one ended 1 day ago.
        runBlocking { dao.insert(ended("old", now - 8 * day)); dao.insert(ended("recent", now - day)) }
        fun titles() = runBlocking { dao.getAll() }.map { it.programmeTitle }
        // A playlist import that a stop left running.
        val sources = app.database.playlistSourceDao()
        // The source is inserted as not active and then marked as importing at generation 1, as an
        // import cut off by a stop would leave it.
        val cut = runBlocking { sources.insert(PlaylistSourceEntity("Cut", "M3U_URL", "http://127.0.0.1/cut.m3u", null, null, null, null, now, false)) }
        runBlocking(Dispatchers.IO) { sources.markImportStarted(1, cut) }
        fun source() = runBlocking { sources.getById(cut) }!!.let { listOf(it.importState, it.lastError) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Launches the activity's content and waits until the old schedule is gone and the import
        // no longer reads RUNNING.
        ComposeScreen(false) { ComposeScreen.content(activity) }.texts { titles() == listOf("recent") && source()[0] != "RUNNING" }
        assertEquals(listOf("recent"), titles())
        // The cut-short import is marked FAILED with the error "interrupted".
        assertEquals(listOf("FAILED", "interrupted"), source())
    }

    @Test
    fun schedulesRefuseConflictsAndStartOnTheTunedChannel() = runBlocking {
        val scheduler = app.recordingScheduler()
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // A future, non-overlapping programme returns NoPlan and is stored as the only schedule.
        assertEquals(NoPlan, scheduler.scheduleRecording("tv://a", "A", "Film", null, now + hour, now + 2 * hour))
        val film = scheduler.store.getAll().single()
        // Its alarms wake the scheduler a minute before the start, at the end and two minutes after.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // For a start at now + 1 h and an end at now + 2 h: now + 1 h − 60 s, now + 2 h, and now +
        // 2 h + 120 s.
        assertEquals(listOf(now + hour - 60_000L, now + 2 * hour, now + 2 * hour + 120_000L), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        assertEquals(AlreadyScheduled(film), scheduler.scheduleRecording("tv://a", "A", "Film", null, now + hour, now + 2 * hour))
        // News runs from now + 1.5 h to now + 3 h and crosses Film's 1 h to 2 h slot, so the
        // result names Film as the overlapping schedule.
        assertEquals(Overlaps(film), scheduler.scheduleRecording("tv://b", "B", "News", null, now + 90 * 60_000, now + 3 * hour))
        // Back to back is no overlap; a programme that is over or has no length is refused.
        assertEquals(NoPlan, scheduler.scheduleRecording("tv://b", "B", "Late", null, now + 2 * hour, now + 3 * hour))
        assertEquals(AlreadyRecordedPlan, scheduler.scheduleRecording("tv://b", "B", "Old", null, now - 2 * hour, now - hour))
        // Start equals end, a zero-length programme, which is refused as Invalid.
        assertEquals(Invalid, scheduler.scheduleRecording("tv://b", "B", "Odd", null, now + 5 * hour, now + 5 * hour))

        // A programme starting now, on the channel the player plays, starts recording at once.
        // The player names its channel by the schedules' key: the SHA-256 hex of the stream URL.
        app.liveStream.value = LiveStream(MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }, url)
        // Starting 1 s ago on the tuned channel makes the programme due at once, so it is
        // recording before this call returns.
        scheduler.scheduleRecording(url, "C", "Now", null, now - 1000, now + 30 * 60_000)
        val live = scheduler.store.getAll().first { it.programmeTitle == "Now" }
        assertEquals("RECORDING", live.state)
        assertEquals(app.recordingManager().active.value!!.id, live.recordingId)
        // Removing it stops that recording (it wrote nothing, so no recording is kept).
        scheduler.removeRecording(live.id)
        // The stopped recording wrote nothing, so no active session remains.
        assertNull(app.recordingManager().active.value)
        assertEquals(6, alarms.scheduledAlarms.size)
        // Only the Film and Late schedules remain. The Now schedule was removed with its
        // recording.
        assertEquals(listOf("Film", "Late"), scheduler.store.getAll().map { it.programmeTitle })
    }

    @Test
    fun thePlanStartsTheEarliestDueProgrammeAndClosesTheRest() {
        // Builds a schedule whose channel id and channel name are both channel, titled "p" plus
        // its id.
        fun row(id: Long, channel: String, start: Long, end: Long, state: String = "SCHEDULED", rec: Long? = null) =
            ScheduledRecording(id, channel, channel, "p$id", null, start, end, state, rec, 0, 0)
        // Offsets are in milliseconds. due starts 30 s ahead, inside the one-minute lead, and
        // alsoDue starts 50 s ahead.
        val now = 10_000_000L
        val due = row(1, "a", now + 30_000, now + 600_000)
        val alsoDue = row(2, "a", now + 50_000, now + 700_000)
        val otherChannel = row(3, "b", now, now + 600_000)
        val missed = row(4, "a", now - 600_000, now)
        // running ended 120 s ago, exactly at the end of its 2-minute grace. The recorder holds
        // its recording, 7.
        val running = row(5, "a", now - 900_000, now - 120_000, "RECORDING", rec = 7)
        // orphan points at recording 99, which the recorder does not hold.
        val orphan = row(6, "a", now - 900_000, now + 60_000, "RECORDING", rec = 99)
        // "a" is the tuned channel and 7 is the recording the recorder holds. The result is a list
        // of states in the order the pass applies them.
        val plan = RecordingPlanner.buildRecordingStates(now, listOf(due, alsoDue, otherChannel, missed, running, orphan), "a", 7)
        // The running one is past its 2-minute grace: it stops, and nothing starts in the same pass;
        // a recording the recorder does not hold is closed as stopped early.
        assertEquals(listOf(RecordingState.Stop(running), RecordingState.Finish(orphan, RecordingStatus.STOPPED_EARLY),
            RecordingState.Finish(missed, RecordingStatus.MISSED)), plan)
        // With nothing running, only the earliest due schedule on the tuned channel starts.
        // alsoDue and the one on channel b do not.
        assertEquals(listOf(RecordingState.Start(due)),
            RecordingPlanner.buildRecordingStates(now, listOf(due, alsoDue, otherChannel), "a", null))
        // The next wake-up: a minute before a start, at an end, or at the end of a grace.
        assertEquals(now - 30_000, RecordingPlanner.nextBoundary(now - 60_000, listOf(due, running)))
        // From now − 1 ms, running's grace ends at (now − 120 s) + 120 s = now.
        assertEquals(now, RecordingPlanner.nextBoundary(now - 1, listOf(running)))
    }
}
