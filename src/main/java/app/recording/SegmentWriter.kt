package app.recording

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Writes one recording as a series of `.ts` part files on a background writer thread. [offer]
 * queues incoming bytes; if the queued backlog would exceed [maxBufferBytes], the recording fails
 * with [Session.STORAGE_TOO_SLOW].
 *
 * Each part starts on a TS packet boundary when one can be found; aligned parts are repaired
 * when they are closed.
 */
class SegmentWriter(
    val dir: File,
    val recordingId: Long,
    val onFailure: (Session) -> Unit,
) {
    /**
     * 8 MiB, i.e. 8,388,608 bytes, counting only bytes queued and not yet taken by the writer.
     */
    val maxBufferBytes = 8 * 1024 * 1024

    /** Minimum time between fsyncs of the open part. */
    val syncIntervalMs = 10_000L

    /** Clock for part timestamps and fsync cadence. */
    val clock: () -> Long = System::currentTimeMillis

    /** Opens the output stream for a new part file. */
    val openStream: (File) -> OutputStream = { FileOutputStream(it) }

    /**
     * Holds Chunk byte copies plus the Shutdown marker.
     */
    val queue = LinkedBlockingQueue<Any>()
    val bufferedBytes = AtomicInteger(0)
    val writtenBytes = AtomicLong(0)
    val parts = Collections.synchronizedList(mutableListOf<PartInfo>())

    val writerThread = Thread({ runWriter() }, "recording-writer-$recordingId").apply { isDaemon = true }
    @Volatile var terminalError: Session? = null
    @Volatile var closed = false

    // Writer-thread-only state:
    var output: OutputStream? = null
    var currentFile: File? = null
    var segmentStartMs = 0L

    var segmentIndex = 0

    /** Head bytes buffered until there are enough to find TS packet alignment. */
    var pending: ByteArray? = null
    var lastSyncMs = 0L
    var lastWriteMs = 0L

    /** Whether the current part starts on a TS packet boundary; only aligned parts are repaired on close. */
    var tsAligned = true

    init {
        dir.mkdirs()
        writerThread.start()
    }

    /** Writer thread loop: drains the queue until the stop marker, then closes the open part. */
    private fun runWriter() {
        try {
            while (true) {
                val item = queue.take()
                // The marker ends the loop only once closed is set; otherwise it is skipped.
                if (closed && item === Shutdown) break
                if (item === CloseSegment) closeSegment()
                if (item is Chunk) {
                    // Released from the backlog before writing, so totalBytes briefly omits these
                    // bytes.
                    bufferedBytes.addAndGet(-item.data.size)
                    write(item.data)
                }
            }
        } finally {
            // Runs even if take() is interrupted, so an open part is still closed.
            closeSegment()
        }
    }

    /**
     * Queues a copy of `data[offset, offset + length)` for the writer thread. Returns `false` once
     * the writer is closed or has failed, or when the backlog would exceed [maxBufferBytes].
     */
    @Throws(InterruptedException::class)
    fun offer(data: ByteArray, offset: Int, length: Int): Boolean {
        // A non-positive length writes nothing and still reports true while the writer is open and
        // healthy.
        if (closed || terminalError != null || length <= 0) return terminalError == null && !closed
        if (bufferedBytes.get() + length > maxBufferBytes) {
            // Fatal, nonrecoverable: the device can't keep up.
            val tooSlow = Session.STORAGE_TOO_SLOW
            // Only the first overflow sets the error and reports it.
            if (terminalError == null) {
                terminalError = tooSlow
                kotlin.runCatching { onFailure(tooSlow) }
                queue.put(Shutdown)
            }
            return false
        }
        bufferedBytes.addAndGet(length)
        // Copied so later changes to the caller's array never reach queued bytes.
        queue.put(Chunk(data.copyOfRange(offset, offset + length)))
        return true
    }

    /**
     * Writes any still-pending head bytes, then flushes, syncs and closes the open part and adds it
     * to [parts]; an empty part is deleted.
     */
    fun closeSegment() {
        // Head bytes that never filled the alignment buffer go into a part of their own.
        val leftover = pending.also { pending = null }
        // Skipped when a part is already open or the writer has failed.
        if (output == null && leftover != null && leftover.isNotEmpty() && terminalError == null) {
            // 188-byte TS packet starting with the 0x47 sync byte
            tsAligned = leftover.size >= 188 && leftover[0] == 71.toByte()
            kotlin.runCatching {
                openNextSegment()
                output!!.write(leftover)
                writtenBytes.addAndGet(leftover.size.toLong())
            }.onFailure { e ->
                // As in write: a disk-full error is Storage Full, every other is Error.
                val isDiskFull = listOf("ENOSPC", "No space", "disk full").any { e.message?.contains(it, ignoreCase = true) == true }
                terminalError = if (isDiskFull) Session.STORAGE_FULL else Session.ERROR
                kotlin.runCatching { this@SegmentWriter.onFailure(terminalError!!) }
            }
        }
        val os = output ?: return
        val file = currentFile!!
        kotlin.runCatching {
            os.flush()
            (os as? FileOutputStream)?.fd?.sync()
        }
        kotlin.runCatching { os.close() }
        output = null
        currentFile = null
        // Aligned parts take their size from the repair result; a result of zero or less deletes
        // the file.
        val bytes = if (tsAligned) RecordingPlanner.repairTsFile(file) else file.length()
        if (bytes <= 0) { file.delete(); return }
        // Keeps end no earlier than start, e.g. when only leftover bytes were written.
        parts.add(PartInfo(file, segmentStartMs, maxOf(lastWriteMs, segmentStartMs), bytes))
    }

    /**
     * Bytes written so far plus bytes still queued.
     */
    val totalBytes: Long get() = writtenBytes.get() + bufferedBytes.get()

    /** Flushes and fsyncs the open part at most every [syncIntervalMs]. */
    fun syncIfDue() {
        val fos = output as? FileOutputStream ?: return
        // lastSyncMs is reset on open, so the first fsync comes at least 10 s into a part.
        if (clock() - lastSyncMs < syncIntervalMs) return
        kotlin.runCatching { fos.flush(); fos.fd.sync() }
        lastSyncMs = clock()
    }

    fun openNextSegment() {
        segmentIndex++
        val file = File(dir, "rec-$recordingId-p${segmentIndex.toString().padStart(2, '0')}.ts")
        currentFile = file
        segmentStartMs = clock()
        lastSyncMs = clock()
        output = openStream(file)
    }

    /**
     * Writer thread only. Buffers the head until enough bytes arrive to find TS alignment, then
     * opens a part and writes.
     */
    fun write(bytes: ByteArray) {
        try {
            var payload = bytes
            if (output == null) {
                val pendingBefore = pending ?: ByteArray(0)
                val buffered = pendingBefore + payload
                // Heads under 1024 bytes are held back, and no part is opened yet.
                if (buffered.size < 1024) {
                    pending = buffered
                    return
                }
                pending = null
                // Offset 0 when three consecutive 188-byte packets start with the 0x47 sync byte,
                // otherwise a TS sync scan of the head.
                val alignedOffset = when {
                    // Size above 376 guarantees index 376 exists; sync bytes at 0, 188 and 376
                    // take the fast path.
                    buffered.size > 376 &&
                            buffered[0] == 71.toByte() &&
                            buffered[188] == 71.toByte() &&
                            buffered[376] == 71.toByte() -> 0

                    else -> RecordingPlanner.findTsSyncOffset(buffered)
                }
                tsAligned = alignedOffset >= 0
                // With no sync found, everything is written from offset 0 and the part is not
                // repaired.
                val offset = if (alignedOffset < 0) 0 else alignedOffset
                // Bytes before the sync are dropped, e.g. offset 5 skips 5 bytes.
                payload = if (offset > 0) buffered.copyOfRange(offset, buffered.size) else buffered
                openNextSegment()
            }
            output!!.write(payload)
            writtenBytes.addAndGet(payload.size.toLong())
            lastWriteMs = clock()
            syncIfDue()
        } catch (e: IOException) {
            // Map a disk-full error to Storage Full, every other to Error.
            val mapped =
                terminalError ?: run {
                    val isDiskFull =
                        e.message?.contains("ENOSPC", ignoreCase = true) == true ||
                            e.message?.contains("No space", ignoreCase = true) == true ||
                            e.message?.contains("disk full", ignoreCase = true) == true
                    if (isDiskFull) Session.STORAGE_FULL else Session.ERROR
                }
            terminalError = mapped
            kotlin.runCatching { onFailure(terminalError!!) }
            kotlin.runCatching { closeSegment() }
        }
    }

    /** Bytes queued for the writer thread. */
    class Chunk(val data: ByteArray)

    companion object {
        /** Ends the writer thread once [closed] is set. */
        val Shutdown = Any()

        /** Closes the open part, so that the next bytes start a new one. */
        val CloseSegment = Any()
    }
}
