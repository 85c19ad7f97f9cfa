/*
 * Writes one log row for a source being added or removed, stamped with the current time and tagged
 * ADD or REMOVE from isAdd.
 */
package app.playlist2

import app.data.ChannelWriter
import app.data.FavoriteCacheEntity

internal class LogSourceChangeJob(
    private val logDao: ChannelWriter,
    private val sourceId: String,
    private val name: String,
    private val url: String,
    private val isAdd: Boolean,
) {
    suspend fun run() {
        val now = System.currentTimeMillis()
        val op = if (isAdd) "ADD" else "REMOVE"
        logDao.logSetting(FavoriteCacheEntity(sourceId, name, url, now, op))
    }
}
