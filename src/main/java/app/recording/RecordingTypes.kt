package app.recording

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import android.net.Uri

/**
 * Why a recording ended or was refused. The recorder keeps a recording as FINISHED for the
 * ordinals 0, 3, 4 and 5 and the start toast picks its text by ordinal (2, 3, 8, 9), so the order
 * stays.
 */
enum class StopReason {
    USER, ERROR, STORAGE_LOW_AT_START, LIBRARY_CAP, MAX_SIZE, MAX_DURATION, STORAGE_FULL,
    STORAGE_TOO_SLOW, NOT_RECORDABLE_ENCRYPTED, NOT_RECORDABLE_FORMAT,
}

/** [StopReason] under the name that [SegmentWriter] gives it. */
typealias Session = StopReason

/** What starting a recording gives: [Started] with the recording's id, or [Refused]. */
sealed class StartResult {
    data class Started(val sessionId: Long) : StartResult()
    data class Refused(val reason: StopReason, val availableBytes: Long = 0L) : StartResult()
}

/** A recording that ended: kept when it wrote bytes of a recordable stream. */
data class RecordingEnded(val title: String, val reason: StopReason, val kept: Boolean)

/** The outcome of one check of the limits. */
sealed class LimitCheck {
    object Ok : LimitCheck()
    data class RefuseStart(val reason: StopReason) : LimitCheck()
    data class Stop(val reason: StopReason) : LimitCheck()
    data class LowStorage(val free: Long) : LimitCheck()
}

/**
 * The limits a recording runs under: [libraryCap] (all recordings together) from the settings;
 * the others are fixed. A start needs 2 GiB free, as the refusal's message says.
 */
data class RecordingLimits(
    val libraryCap: Long,
    val minStart: Long = 2L * GIB,
    val storageFloor: Long = 256L * 1024 * 1024,
    val lowStorageWarning: Long = GIB,
    val maxSize: Long = 64L * GIB,
    val maxDuration: Long = 12L * 3_600_000L,
) {
    private companion object {
        const val GIB = 1024L * 1024 * 1024
    }
}

/** What the player knows of the stream that is playing. */
data class StreamInfo(val encrypted: Boolean = false, val fragmentedMp4: Boolean = false) {
    /** The same, under the names the record button reads (`playback.tracks`). */
    val isEncrypted get() = encrypted
    val isUnsupportedFormat get() = fragmentedMp4
}

/**
 * The link between the player and the recorder: the player's data source hands what it reads to
 * [sampleSink] while a recording runs, and reports a new stream segment to [onBoundary].
 */
class RecordingHolder {
    @Volatile var streamInfo = StreamInfo()
    @Volatile var sampleSink: RecordingSink? = null
    @Volatile var onBoundary: ((String) -> Unit)? = null
}

/** Queues the bytes the player reads into the recording's [SegmentWriter]. */
class RecordingSink(private val muxer: SegmentWriter, private val log: (String) -> Unit) {
    @Volatile private var refused = false

    fun write(data: ByteArray, offset: Int, length: Int) {
        if (!muxer.offer(data, offset, length) && !refused) {
            refused = true
            log("recording sink: writer refused bytes (${muxer.terminalError})")
        }
    }
}

/** The player's data source with the recorder attached: what [upstream] reads goes to the holder's sink too. */
@UnstableApi
class RecordingDataSource(private val upstream: DataSource, private val holder: RecordingHolder) : DataSource {
    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long = upstream.open(dataSpec)

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val read = upstream.read(buffer, offset, length)
        if (read != C.RESULT_END_OF_INPUT && read > 0) holder.sampleSink?.write(buffer, offset, read)
        return read
    }

    override fun getUri(): Uri? = upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream.responseHeaders

    override fun close() = upstream.close()
}
