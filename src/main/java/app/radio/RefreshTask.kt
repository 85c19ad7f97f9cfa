/*
 * Records one sync log entry from the channel's source id, name and url, plus the force flag.
 */
package app.radio

import app.data.Channel

class RefreshTask(
    private val owner: RadioViewModel,
    private val request: Channel,
    private val force: Boolean
) {
    suspend fun run() {
        owner.repository.recordSyncLog(request.sourceId, request.name, request.url, force)
    }
}
