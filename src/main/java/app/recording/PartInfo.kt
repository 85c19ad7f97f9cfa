package app.recording

import java.io.File

/** One persisted part file of the recording. */
data class PartInfo(val file: File, val startedAtMs: Long, val endedAtMs: Long, val bytes: Long)
