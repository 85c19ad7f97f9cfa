/*
 * Plain value holding a file string, start and end milliseconds, and a byte count.
 */
package app.recording

data class RecordingPart(
    val file: String,
    val startMs: Long,
    val endMs: Long,
    val bytes: Long
)
