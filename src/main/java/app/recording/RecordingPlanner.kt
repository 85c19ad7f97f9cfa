package app.recording

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.data.RecordingStatus
import app.data.ScheduledRecording
import app.data.status
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ─── Recording Planning Functions ────────────────────────────────────────

/** Storage location usable for recordings. */
data class StorageVolume(
    val label: String,
    val dir: File,
    val removable: Boolean,
    val freeBytes: Long,
    val totalBytes: Long
)

/** Action derived from the schedules at a point in time. */
sealed interface RecordingState {
    /** Time to start a new recording session for a scheduled program. */
    data class Start(val schedule: ScheduledRecording) : RecordingState
    /** Time to stop an existing recording session. */
    data class Stop(val schedule: ScheduledRecording) : RecordingState
    /** Mark a schedule with a final status. */
    data class Finish(val schedule: ScheduledRecording, val status: RecordingStatus) : RecordingState
}

/** The schedule that an action is about. */
val RecordingState.schedule: ScheduledRecording
    get() = when (this) {
        is RecordingState.Start -> schedule
        is RecordingState.Stop -> schedule
        is RecordingState.Finish -> schedule
    }

object RecordingPlanner {

    /**
     * Resolves what to do for a requested recording time range.
     */
    fun resolveRecordingState(
        channelKey: String,
        startMs: Long,
        endMs: Long,
        recordedUntilMs: Long,
        existing: List<ScheduledRecording>
    ): RecordingPlan {
        // Order matters: an empty or reversed range is rejected before any schedule is consulted.
        if (endMs <= startMs) return Invalid
        if (endMs <= recordedUntilMs) return AlreadyRecordedPlan
        val active = existing.filter { it.status.isActive }
        // Same channel and times is the same program, not a conflict.
        val sameProgram = active.firstOrNull {
            it.channel == channelKey && it.startMs == startMs && it.endMs == endMs
        }
        // This check must stay before the overlap test, because an identical program always
        // overlaps itself.
        if (sameProgram != null) return AlreadyScheduled(sameProgram)
        // Half-open ranges: one program ending exactly when another starts does not count as an
        // overlap.
        val overlap = active.firstOrNull { it.startMs < endMs && startMs < it.endMs }
        if (overlap != null) return Overlaps(overlap)
        return NoPlan
    }

    /** Pick the active volume: explicit setting wins, then the largest free removable, then primary. */
    fun pickVolume(activePath: String?, volumes: List<StorageVolume>): StorageVolume {
        // An explicit path wins only if it matches a listed volume, otherwise the path is ignored.
        activePath?.let { path ->
            volumes.firstOrNull { it.dir.absolutePath == path }?.let { return it }
        }
        // Prefer a removable storage location with at least 2 GiB free.
        volumes.filter { it.removable && it.freeBytes >= 2_147_483_648L }
            .maxByOrNull { it.freeBytes }?.let { return it }
        // The list must not be empty: first() throws NoSuchElementException on an empty list.
        return volumes.firstOrNull { !it.removable } ?: volumes.first()
    }

    /** Remove path separators and control characters from a fragment used inside a file name. */
    fun sanitizeFileName(s: String): String =
        s
            .replace(Regex("[\\p{Cntrl}\\\\/:*?\"<>|]"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
            .take(80)

    /** Build a readable recording title instead of exposing opaque internal IDs. */
    fun buildRecordingName(startMs: Long, channel: String, programTitle: String?): String {
        // Formatted in the device's default time zone, so the same start time gives different
        // names on different devices.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            .apply { timeZone = TimeZone.getDefault() }
            .format(Date(startMs))
        // Parts are joined as "channel - title - timestamp". A title that sanitizes to empty is
        // dropped, and the whole name is capped at 120 characters.
        return listOf(
            sanitizeFileName(channel),
            programTitle?.let { sanitizeFileName(it) }?.takeIf { it.isNotEmpty() },
            timestamp
        ).filterNotNull()
            .filter { it.isNotEmpty() }
            .joinToString(" - ")
            .take(120)
            .ifBlank { "Recording" }
    }

    /**
     * Find the offset of the first MPEG-TS sync byte that is followed by two more at packet
     * spacing, or -1 if there is none.
     */
    internal fun findTsSyncOffset(head: ByteArray): Int {
        val packet = 188
        // Heads shorter than 377 bytes never enter the loop, so the result is -1.
        for (i in 0 until head.size - packet * 2) {
            if (head[i] == 'G'.code.toByte() &&
                head[i + packet] == 'G'.code.toByte() &&
                head[i + packet * 2] == 'G'.code.toByte()) return i
        }
        return -1
    }

    /** Enumerate per-app storage locations available on this device. */
    fun listStorageVolumes(context: Context): List<StorageVolume> {
        val volumes = mutableListOf<StorageVolume>()
        fun add(dir: File?, label: String, removable: Boolean) {
            if (dir == null) return
            // A directory that cannot be created or written to is skipped rather than listed.
            val target = File(dir, "recordings")
            val ok = runCatching {
                target.mkdirs()
                // .nomedia in the recordings dir keeps Android from indexing recordings.
                val nomedia = File(target, ".nomedia")
                if (!nomedia.exists()) nomedia.createNewFile()
                target.isDirectory && target.canWrite()
            }.getOrDefault(false)
            if (!ok) return
            // If StatFs fails, free space is reported as 0, so this volume never meets the 2 GiB
            // removable preference.
            val stat = runCatching { StatFs(target.absolutePath) }.getOrNull()
            volumes += StorageVolume(
                label = label,
                dir = target,
                removable = removable,
                freeBytes = stat?.availableBytes ?: 0L,
                totalBytes = stat?.totalBytes ?: 0L
            )
        }
        // Internal storage is added first, so pickVolume's first non-removable fallback prefers
        // it.
        add(context.filesDir, "Internal storage", removable = false)
        runCatching { context.getExternalFilesDirs(null).toList() }
            .getOrDefault(emptyList())
            .filterNotNull()
            .forEachIndexed { index, dir ->
                val removable = runCatching { Environment.isExternalStorageRemovable(dir) }
                    .getOrDefault(index > 0)
                // When the removability query throws, every directory after the first is assumed
                // removable.
                val label = if (removable) "Removable storage" else "Shared storage"
                add(dir, label, removable)
            }
        return volumes.distinctBy { it.dir.absolutePath }
    }

    /** Earliest schedule boundary after [nowMs], or null if there is none. */
    fun nextBoundary(nowMs: Long, schedules: List<ScheduledRecording>): Long? {
        val boundaries = mutableListOf<Long>()
        for (schedule in schedules) {
            when (schedule.status) {
                RecordingStatus.SCHEDULED -> {
                    // These offsets must match buildRecordingStates: a 60 s pre-roll before the
                    // start and a 120 s grace after the end. A missing boundary would delay the
                    // matching action.
                    boundaries += schedule.startMs - 60_000L
                    boundaries += schedule.endMs
                }
                RecordingStatus.RECORDING -> {
                    boundaries += schedule.endMs
                    boundaries += schedule.endMs + 120_000L
                }
                else -> Unit
            }
        }
        return boundaries.filter { it > nowMs }.minOrNull()
    }

    fun buildRecordingStates(
        nowMs: Long,
        schedules: List<ScheduledRecording>,
        currentChannelKey: String?,
        activeSessionId: Long?
    ): List<RecordingState> {
        val actions = mutableListOf<RecordingState>()
        var keepCurrentSession = activeSessionId != null
        val scheduled = schedules.filter { it.status == RecordingStatus.SCHEDULED }.sortedBy { it.startMs }
        val activeScheduled = scheduled.firstOrNull {
            nowMs < it.endMs && nowMs >= it.startMs - 60_000L
        }

        // Step 1: Manage already-running recordings
        schedules.filter { it.status == RecordingStatus.RECORDING }.forEach { schedule ->
            val ownsSession = activeSessionId != null && schedule.recordingId == activeSessionId
            // A recording this pass does not own is closed out: COMPLETED once its end has passed,
            // otherwise STOPPED_EARLY.
            if (!ownsSession) actions += RecordingState.Finish(
                schedule,
                if (nowMs >= schedule.endMs) RecordingStatus.COMPLETED else RecordingStatus.STOPPED_EARLY
            )
            else if (
                nowMs >= schedule.endMs + 120_000L ||
                (nowMs >= schedule.endMs && activeScheduled != null)
            ) {
                // A recording is stopped after its 120 s grace, or right at its end if a scheduled
                // program is already due.
                actions += RecordingState.Stop(schedule)
                // Setting this blocks a Start in the same pass, so the stop is acted on before any
                // new session begins.
                keepCurrentSession = true
            }
        }

        // Step 2: Determine program to start recording for
        scheduled.forEach { schedule ->
            when {
                // Program has already ended, mark as missed
                nowMs >= schedule.endMs -> actions += RecordingState.Finish(schedule, RecordingStatus.MISSED)
                // A session is active or was already handled in this pass
                keepCurrentSession -> Unit
                // Within a minute of the start and matching channel, start recording
                nowMs >= schedule.startMs - 60_000L && currentChannelKey != null &&
                    currentChannelKey == schedule.channel -> {
                    // Schedules are sorted by start, so only the earliest eligible program starts.
                    // Later ones are still marked MISSED once they end.
                    actions += RecordingState.Start(schedule)
                    keepCurrentSession = true
                }
            }
        }
        return actions
    }

    /**
     * Make a recording file safe for playback after interruption. Drops leading bytes before the
     * first packet-aligned sync byte, then truncates to a 188-byte boundary. Returns the resulting
     * length, 0 for a missing or empty file, or the file's length if the repair fails.
     */
    fun repairTsFile(file: File): Long {
        val packet = 188
        return runCatching {
            if (!file.isFile) return 0L
            RandomAccessFile(file, "rw").use { raf ->
                val size = raf.length()
                if (size == 0L) return@use 0L
                val head = ByteArray(minOf(size, 4096L).toInt())
                raf.seek(0)
                raf.readFully(head)
                // A file already starting with a sync byte skips the shift. An offset of -1 leaves
                // the data unshifted, and only alignment is applied.
                if (head[0] != 'G'.code.toByte()) {
                    val offset = findTsSyncOffset(head)
                    if (offset > 0) {
                        // Shift the data left past the leading partial packet through a temporary file.
                        val temp = File(file.parentFile, "${file.name}.fix")
                        raf.seek(offset.toLong())
                        temp.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val read = raf.read(buffer)
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                        // The file is truncated before it is rewritten from the temporary copy.
                        // The sync byte must lie within the first 4096 bytes, less two packets.
                        raf.setLength(0)
                        raf.seek(0)
                        temp.inputStream().use { input ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read <= 0) break
                                raf.write(buffer, 0, read)
                            }
                        }
                        temp.delete()
                    }
                }
                // Rounds down to whole packets. For example, a length of 1000 gives 940, which is
                // 5 × 188.
                val aligned = raf.length() / packet * packet
                if (aligned != raf.length()) raf.setLength(aligned)
                aligned
            }
        }.getOrDefault(file.length())
    }
}
