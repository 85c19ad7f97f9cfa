package app.download

import app.data.DownloadEntity

class RunningCheckCoroutine(
    private val owner: DownloadRunner,
    private val entry: DownloadEntity,
) {

    suspend fun run(): Boolean {
        if (owner.isCancelled.invoke()) {
            return true
        }

        // A missing row gives null, which also counts as not running.
        return owner.channelRepository.findById(entry.entityId)?.status != "RUNNING"
    }
}
