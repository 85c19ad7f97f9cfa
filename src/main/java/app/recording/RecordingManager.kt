/*
 * Runs one stream recording at a time and keeps its database row in step with the files.
 * startRecording checks the stream and the storage limits, inserts a row, creates a muxer and
 * hooks its sink into the holder, then launches monitor. monitor re-checks the limits on a fixed
 * interval, publishes progress to active and saves the parts now and then. stopRecording detaches
 * everything under the mutex, waits for the muxer thread, and then keeps or deletes the row and
 * files, announcing the outcome on ended. recoverInterrupted and deleteRecording rebuild or remove
 * rows from the part files on disk.
 */
package app.recording

import app.recording.RecordingDao
import app.recording.RecordingEntity
import app.db.RecordingState
import app.download.RecordingFileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Owns one active recording at a time: stream samples are written through a
 * [TsMuxer] into the recording directory, storage and duration limits are
 * checked while recording, and the written parts are stored in the database.
 */
class RecordingManager(
    private val dao: RecordingDao,
    private val scope: CoroutineScope,
    private val holder: RecordingHolder,
    private val dir: () -> File,
    private val cats: () -> CategoriesState,
    private val availableBytes: (File) -> Long = { it.usableSpace },
    private val currentTimeMs: () -> Long = { System.currentTimeMillis() },
    private val log: (String) -> Unit = {},
    private val checkIntervalMs: Long = CHECK_INTERVAL_MS,
    private val sinkFactory: (File, Long, (StopReason) -> Unit) -> TsMuxer =
        { file, id, onStop -> TsMuxer(file, id, onStop) },
) {
    // A non-null session means a recording is running; it and current are set and cleared together
    // under commands.
    private var session: TsMuxer? = null
    private var current: RecordingEntity? = null
    private var monitorJob: Job? = null
    private var lowStorage = false
    // Time of the last periodic save of the parts, used by monitor's 15 s throttle.
    private var lastPersist = 0L

    private val stateOut = MutableStateFlow<ActiveRecording?>(null)
    val active: StateFlow<ActiveRecording?> = stateOut

    // tryEmit never suspends; if subscribers fall more than four events behind, the event is
    // dropped.
    private val endedOut = MutableSharedFlow<RecordingEnded>(extraBufferCapacity = 4)
    val ended: SharedFlow<RecordingEnded> = endedOut

    // Serialises starting against the detach step of stopping, so a start cannot see a
    // half-cleared session; Mutex is not reentrant, so nothing under it calls the other locked
    // method.
    private val commands = Mutex()

    suspend fun startRecording(
        channelName: String,
        programTitle: String?,
        streamUrl: String,
    ): StartResult = commands.withLock {
        // A second start while one is running is refused rather than replacing the session.
        if (session != null) return StartResult.Refused(StopReason.ERROR)
        val stream = holder.streamInfo
        if (stream.encrypted) {
            log("recording refused: encrypted stream")
            return StartResult.Refused(StopReason.NOT_RECORDABLE_ENCRYPTED)
        }
        if (stream.fragmentedMp4) {
            log("recording refused: fMP4 stream")
            return StartResult.Refused(StopReason.NOT_RECORDABLE_FORMAT)
        }

        val target = dir().also { it.mkdirs() }
        val freeBefore = availableBytes(target)
        // A failing total is read as zero, so a database error alone never blocks a start.
        val dbBytes = runCatching { dao.totalBytes() }.getOrDefault(0L)
        val limits = cats()
        // Low free space wins over the library cap: free 50 MB against a 100 MB minStart gives
        // STORAGE_LOW_AT_START even when the cap is also reached.
        val check = when {
            freeBefore < limits.minStart -> LimitCheck.RefuseStart(StopReason.STORAGE_LOW_AT_START)
            dbBytes >= limits.libraryCap -> LimitCheck.RefuseStart(StopReason.LIBRARY_CAP)
            else -> LimitCheck.Ok
        }
        val refusal = check as? LimitCheck.RefuseStart
        if (refusal != null) {
            log("recording refused: ${refusal.reason} free=${freeBefore / MB}MB")
            return StartResult.Refused(refusal.reason, freeBefore)
        }
        val now = currentTimeMs()
        val entity = RecordingEntity(
            id = 0L,
            title = TsSync.recordingTitle(now, channelName, programTitle),
            channelName = TsSync.sanitizeName(channelName),
            programTitle = if (programTitle != null) TsSync.sanitizeName(programTitle) else null,
            streamUrl = streamUrl,
            state = "RECORDING",
            reason = null,
            dir = target.absolutePath,
            chaptersJson = "[]",
            bytes = 0L,
            startedAt = now,
            endedAt = null,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
        )
        // The returned id names the muxer's files; recovery and deletion later find them by this
        // id through RecordingFileFilter.
        val id = dao.insert(entity)
        // The muxer's stop callback goes through requestStop, which launches a coroutine, so the
        // muxer thread never waits on the mutex.
        val muxer = sinkFactory(target, id) { reason -> requestStop(reason) }
        val sink = RecordingSink(muxer) { message -> log(message) }
        // Re-read so current carries the assigned id rather than the 0 it was built with.
        current = dao.byId(id)
        session = muxer
        lowStorage = false
        lastPersist = now
        holder.onBoundary = { reason -> logBoundary(reason) }
        // The sink is attached only after session and current are set, so samples arrive once the
        // state is complete.
        holder.sampleSink = sink
        publishState(freeBefore)
        monitorJob = scope.launch { monitor(target) }
        log("recording started id=$id free=${freeBefore / MB}MB")
        StartResult.Started(id)
    }

    suspend fun stopRecording(reason: StopReason) {
        val muxer: TsMuxer
        val entity: RecordingEntity
        commands.withLock {
            // Returning early when nothing is active makes repeated or racing stops harmless: only
            // the first one finds a session.
            muxer = session ?: return
            entity = current ?: return
            session = null
            current = null
            holder.sampleSink = null
            holder.onBoundary = null
            monitorJob?.cancel()
            monitorJob = null
        }
        // The closed flag keeps Shutdown from being queued twice.
        if (!muxer.closed) {
            muxer.closed = true
            muxer.queue.put(TsMuxer.Shutdown)
        }
        // Waits at most 10 s for the writer thread; the parts are read afterwards whether or not
        // it has finished.
        muxer.thread.join(10_000L)
        val written = muxer.parts.toList()
        val parts = written.map { RecordingPart(it.file.name, it.startMs, it.endMs, it.bytes) }
        val bytes = parts.sumOf { it.bytes }
        val notRecordable = reason == StopReason.NOT_RECORDABLE_ENCRYPTED ||
            reason == StopReason.NOT_RECORDABLE_FORMAT
        // A recording is kept only with data and a recordable stream: zero bytes, or either
        // NOT_RECORDABLE reason, deletes the files and the row.
        val kept = bytes > 0L && !notRecordable
        if (!kept) {
            written.forEach { runCatching { it.file.delete() } }
            dao.deleteById(entity.id)
        } else {
            // Stop reasons (by ordinal) that leave a finished recording; all others leave it incomplete.
            val state = when (reason.ordinal) {
                0, 3, 4, 5, 10, 11 -> RecordingState.FINISHED
                else -> RecordingState.INCOMPLETE
            }
            dao.update(
                entity.copy(
                    state = state.name,
                    reason = reason.name,
                    chaptersJson = encodeChapters(parts),
                    bytes = bytes,
                    endedAt = currentTimeMs(),
                    updatedAt = currentTimeMs(),
                ),
            )
        }
        // Cleared after the row is settled, so observers of active never see an empty state while
        // the row still says RECORDING.
        stateOut.value = null
        endedOut.tryEmit(RecordingEnded(entity.title, reason, kept))
        log("recording stopped id=${entity.id} reason=$reason parts=${parts.size} bytes=${bytes / 1024}KB kept=$kept")
    }

    /** The store and the clock, as the recordings screen's jobs read them (`dao`: the extension in RecordingManagerNames). */
    internal val recordings: RecordingDao get() = dao
    // The injected clock, so tests can control time.
    internal fun clock(): Long = currentTimeMs()

    /** [stopRecording] and [monitor] under the names of R8's accessors, as the compiled forms of the lambdas launched here call them ([PollVolumeContinuation], [ScanVolumeContinuation], [RepairFileContinuation]). */
    internal suspend fun pollSession(reason: Session) = stopRecording(reason)
    internal suspend fun enforceLimits(target: File) = monitor(target)

    /** [requestStop], under the name the player's record button calls. */
    fun stop(reason: StopReason) = requestStop(reason)

    /** Non-suspending: the stop runs in a coroutine launched on [scope]. */
    fun requestStop(reason: StopReason) {
        // Read without the lock as a cheap early exit; stopRecording rechecks under the lock.
        if (session == null) return
        scope.launch { stopRecording(reason) }
    }

    /**
     * Checks the limits every [checkIntervalMs] while recording, in this order:
     * STORAGE_FULL, MAX_SIZE, MAX_DURATION, LIBRARY_CAP. The first one hit stops
     * the recording; otherwise the state is published and the parts are saved
     * at most every 15 s.
     */
    private suspend fun monitor(target: File) {
        // The delay comes first, so the first check runs one interval after the start.
        while (scope.isActive) {
            delay(checkIntervalMs)
            // Ends the loop once a stop has cleared the session.
            val activeSession = session ?: return
            val entity = current ?: return
            val free = availableBytes(target)
            val dbBytes = runCatching { dao.totalBytes() }.getOrDefault(0L)
            // The library total adds the live session's bytes to what the database reports.
            val libraryBytes = activeSession.bytes + dbBytes
            val totalBytes = activeSession.bytes
            val duration = currentTimeMs() - entity.startedAt
            val limits = cats()
            val check = when {
                free < limits.storageFloor -> LimitCheck.Stop(StopReason.STORAGE_FULL)
                totalBytes >= limits.maxSize -> LimitCheck.Stop(StopReason.MAX_SIZE)
                duration >= limits.maxDuration -> LimitCheck.Stop(StopReason.MAX_DURATION)
                libraryBytes >= limits.libraryCap -> LimitCheck.Stop(StopReason.LIBRARY_CAP)
                free < limits.lowStorageWarning -> LimitCheck.LowStorage(free)
                else -> LimitCheck.Ok
            }
            // The stop is launched separately because stopRecording cancels monitorJob, which is
            // this coroutine; calling it inline would cancel the stop halfway through.
            if (check is LimitCheck.Stop) {
                scope.launch { stopRecording(check.reason) }
                return
            }
            // Set only when no stop limit was hit, so the warning shows in the state published
            // next.
            lowStorage = check is LimitCheck.LowStorage
            publishState(free)
            // Strictly greater than 15 s: with a 3 s interval the check at 15 s does not save, and
            // the one at 18 s does.
            if (currentTimeMs() - lastPersist > 15_000L) {
                lastPersist = currentTimeMs()
                val parts = activeSession.parts.toList()
                    .map { RecordingPart(it.file.name, it.startMs, it.endMs, it.bytes) }
                // A failed save is ignored, so the loop keeps watching the limits.
                runCatching {
                    dao.update(
                        entity.copy(
                            chaptersJson = encodeChapters(parts),
                            bytes = activeSession.bytes,
                            updatedAt = currentTimeMs(),
                        ),
                    )
                }
            }
        }
    }

    fun publishState(freeBytes: Long) {
        // Does nothing unless a recording is active.
        val entity = current ?: return
        val activeSession = session ?: return
        val bytes = activeSession.bytes
        val now = currentTimeMs()
        val startedAt = entity.startedAt
        stateOut.value = ActiveRecording(
            entity.id,
            entity.title,
            startedAt,
            bytes,
            now - startedAt,
            lowStorage,
            freeBytes,
        )
    }

    fun logBoundary(reason: String) {
        // Asks the muxer to close its current segment so a new part begins, unless it is closed or
        // has failed.
        session?.let { if (!it.closed && it.error == null) it.queue.put(TsMuxer.CloseSegment) }
        log("recording boundary: $reason")
    }

    /** Marks dangling RECORDING rows as INCOMPLETE, or deletes them when no data was written. */
    @Throws(JSONException::class)
    suspend fun recoverInterrupted() {
        for (entity in dao.recording()) {
            // Determine real state from the file system
            val dir = File(entity.dir)
            // Files are matched by recording id and sorted by name; a missing or unreadable
            // directory yields no parts, so the row is deleted.
            val files = dir.listFiles(RecordingFileFilter(entity.id, 1))
                ?.sortedBy { it.name }
                .orEmpty()
            val parts = files.mapNotNull { f ->
                val sz = TsSync.size(f)
                // Empty files are deleted. File times give only the end, so each part gets a 1 ms
                // span ending at its last-modified time.
                if (sz > 0) RecordingPart(f.name, f.lastModified() - 1, f.lastModified(), sz) else { f.delete(); null }
            }
            val bytes = parts.sumOf { it.bytes }
            if (bytes <= 0L) {
                dao.deleteById(entity.id)
            } else {
                dao.update(
                    entity.copy(
                        state = "INCOMPLETE",
                        reason = "INTERRUPTED",
                        chaptersJson = encodeChapters(parts),
                        bytes = bytes,
                        endedAt = entity.updatedAt,
                        updatedAt = currentTimeMs(),
                    ),
                )
            }
            log("recording recovered id=${entity.id} parts=${parts.size} bytes=${bytes / 1024}KB")
        }
    }

    suspend fun deleteRecording(id: Long) {
        val entity = dao.byId(id) ?: return
        // An active recording is stopped first; the stop may itself rewrite or delete the row.
        if (stateOut.value?.id == id) {
            stopRecording(StopReason.USER)
        }
        // The part list comes from the row as read before any stop, so it can miss later parts.
        decodeChapters(entity.chaptersJson).forEach { runCatching { File(entity.dir, it.file).delete() } }
        // best-effort: delete any file belonging to this recording that survived
        File(entity.dir).listFiles(RecordingFileFilter(id, 1))?.forEach { runCatching { it.delete() } }
        dao.deleteById(id)
    }

    internal companion object {
        const val CHECK_INTERVAL_MS = 3_000L
        /**
         * 2^20, used to print byte counts in MB.
         */
        const val MB = 1_048_576L

        /** The parts as the row keeps them: a JSON array of {file, startMs, endMs, bytes}. */
        fun encodeChapters(parts: List<RecordingPart>): String = JSONArray(parts.map {
            JSONObject().put("file", it.file).put("startMs", it.startMs).put("endMs", it.endMs).put("bytes", it.bytes)
        }).toString()

        /**
         * JSONArray throws JSONException on malformed text, and getString and getLong throw it on
         * missing keys.
         */
        fun decodeChapters(json: String): List<RecordingPart> = JSONArray(json).let { array ->
            List(array.length()) { i ->
                array.getJSONObject(i).run { RecordingPart(getString("file"), getLong("startMs"), getLong("endMs"), getLong("bytes")) }
            }
        }
    }
}
