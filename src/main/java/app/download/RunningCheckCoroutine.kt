/*
 * Returns true when the owner reports cancellation, or when the stored download is missing or its
 * status is anything other than RUNNING.
 */
package app.download

import app.data.DownloadEntity
import downloader.SubtitleDecoder

class RunningCheckCoroutine(
    private val owner: SubtitleDecoder,
    private val entry: DownloadEntity,
) {

    suspend fun run(): Boolean {
        if (owner.isCancelled.invoke()) {
            return true
        }

        return owner.channelRepository.findDownloadById(entry.entityId)?.status != "RUNNING"
    }
}
