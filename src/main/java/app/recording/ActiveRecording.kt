package app.recording

/**
 * One in-progress recording: its id, title, start time, bytes written, elapsed time,
 * low-space flag and free bytes.
 */
data class ActiveRecording(
    val id: Long,
    val title: String,
    val startedAtMs: Long,
    val bytes: Long,
    val elapsedMs: Long,
    val lowSpace: Boolean,
    val freeBytes: Long,
)
