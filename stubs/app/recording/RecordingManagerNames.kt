// The names RecordingManager (first commit) calls the tree's recording classes by: aliases and forwarders only.
package app.recording

import app.data.LabelHolder
import java.io.File

typealias RecordingDao = app.data.RecordingDao
typealias RecordingEntity = LabelHolder
typealias TsMuxer = SegmentWriter
typealias CategoriesState = RecordingLimits

/**
 * A new row as the manager builds it, under its names: the programme title is the row's epgTitle. The table keeps no
 * stream URL (its fifth column is the channel's category, which the manager isn't told), so that one is not stored.
 */
@Suppress("UNUSED_PARAMETER")
fun RecordingEntity(
    id: Long, title: String, channelName: String, programTitle: String?, streamUrl: String, state: String, reason: String?,
    dir: String, chaptersJson: String, bytes: Long, startedAt: Long, endedAt: Long?, createdAt: Long, updatedAt: Long,
): LabelHolder = LabelHolder(id, title, channelName, programTitle, null, state, reason, dir, chaptersJson, bytes, startedAt, endedAt, createdAt, updatedAt)

/** The row's fields under the names the manager reads and copies them by. */
val LabelHolder.dir: String get() = folder
val LabelHolder.chaptersJson: String get() = partsJson

fun LabelHolder.copy(
    state: String = this.state,
    reason: String? = stopReason,
    chaptersJson: String = partsJson,
    bytes: Long = this.bytes,
    endedAt: Long? = this.endedAt,
    updatedAt: Long = this.updatedAt,
): LabelHolder = copy(state = state, stopReason = reason, partsJson = chaptersJson, bytes = bytes, endedAt = endedAt, updatedAt = updatedAt)

suspend fun app.data.RecordingDao.byId(id: Long): LabelHolder? = findById(id)
suspend fun app.data.RecordingDao.deleteById(id: Long) = delete(id)

val SegmentWriter.thread: Thread get() = writerThread
val SegmentWriter.bytes: Long get() = totalBytes
val SegmentWriter.error: Session? get() = terminalError

/** The manager's store (the recordings screen and its jobs read it). */
val RecordingManager.dao: RecordingDao get() = this.recordings
val PartInfo.startMs: Long get() = startedAtMs
val PartInfo.endMs: Long get() = endedAtMs

object TsSync {
    fun recordingTitle(startMs: Long, channel: String, programTitle: String?): String =
        RecordingPlanner.buildRecordingName(startMs, channel, programTitle)
    fun sanitizeName(s: String): String = RecordingPlanner.sanitizeFileName(s)
    fun size(file: File): Long = RecordingPlanner.repairTsFile(file)
}
