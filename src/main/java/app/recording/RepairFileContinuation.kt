/*
 * Binds a manager to one file; invoking it runs enforceLimits on that file.
 */
package app.recording

import java.io.File

class RepairFileContinuation(
    private val manager: RecordingManager,
    private val file: File
) {
    suspend operator fun invoke() {
        manager.enforceLimits(file)
    }
}
