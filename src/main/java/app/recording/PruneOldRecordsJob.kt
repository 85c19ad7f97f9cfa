package app.recording

import kotlinx.coroutines.CoroutineScope

// Deletes rows older than seven days; failures are ignored.
suspend fun CoroutineScope.pruneOldRecords(scheduler: RecordingScheduler) {
    kotlin.runCatching {
        val dao = scheduler.scheduleDao
        // seven days in ms
        val cutoffMs = scheduler.clock() - 7 * 24 * 60 * 60 * 1000L
        dao.deleteBefore(cutoffMs)
    }
}
