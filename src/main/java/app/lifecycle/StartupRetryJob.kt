/*
 * Runs two steps, each in its own runCatching so a failure in the first does not stop the second.
 * It passes the channel DAO's database and a ChannelDaoTransaction of kind 1 to p3.e_2.s0. It then
 * resets the repository's caches, but only when the repository reports any content.
 */
package app.lifecycle

import app.data.ChannelDaoTransaction
import app.playlist2.channelDao
import eu.talmevio.iptv.TalmevioApplication

class StartupRetryJob(
    private val application: TalmevioApplication,
) {
    suspend fun run() {
        runCatching {
            val channelDao = application.repository().channelDao
            p3.e_2.s0(channelDao.db, ChannelDaoTransaction(channelDao, 1))
        }

        runCatching {
            if (application.repository().hasAnyContent()) {
                application.repository().resetCaches()
            }
        }
    }
}
