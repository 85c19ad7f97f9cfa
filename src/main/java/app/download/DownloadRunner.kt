package app.download

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.DownloadDao
import app.data.DownloadEntity
import app.data.DownloadRowsCallable
import app.media2.UrlSource

/**
 * One pass of the download queue, run by the download worker: the oldest QUEUED row is marked
 * RUNNING and downloaded, then the next, until none is left. A download paused or cancelled while
 * it runs stops at its next progress tick; a cancelled one then loses its files and row. A stopped
 * worker puts its running download back in the queue.
 */
class DownloadRunner(
    val channelRepository: DownloadDao,
    val downloadTask: DownloadTask2,
    private val urls: UrlSource,
    private val removeFiles: (Long, String?) -> Unit,
    private val onStart: StartDownloadCoroutine,
    val isCancelled: () -> Boolean,
) {
    suspend fun execute() {
        while (!isCancelled()) {
            val entry = nextQueued() ?: return
            val id = entry.id
            channelRepository.observeByUrl(id, "RUNNING", null, System.currentTimeMillis())
            onStart.run(entry.title)
            when (val result = downloadTask.download(id) { RunningCheckCoroutine(this, entry).run() }) {
                is FailedResult ->
                    channelRepository.observeByUrl(id, "FAILED", result.error.name, System.currentTimeMillis())
                StoppedResult -> {
                    val row = channelRepository.findById(id)
                    when (row?.status) {
                        "CANCELLED" -> {
                            removeFiles(id, row.filePath)
                            channelRepository.delete(id)
                        }
                        "RUNNING" -> channelRepository.requeueRunning(System.currentTimeMillis())
                    }
                }
                else -> {}
            }
        }
    }

    private suspend fun nextQueued(): DownloadEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status = 'QUEUED' ORDER BY createdAt, id LIMIT 1", 0)
        return CoroutinesRoom.execute(
            channelRepository.database, false, CancellationSignal(), DownloadRowsCallable(channelRepository, query, 2),
        ) as DownloadEntity?
    }
}
