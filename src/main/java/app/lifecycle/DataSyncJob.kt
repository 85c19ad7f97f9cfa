/*
 * Runs SubtitleMigration.migrate for the application over the playlist DAO.
 */
package app.lifecycle

import app.data.PlaylistSourceDao
import app.subtitle.SubtitleMigration
import eu.talmevio.iptv.TalmevioApplication

class DataSyncJob(
    private val playlistDao: PlaylistSourceDao,
    private val application: TalmevioApplication,
) {
    suspend fun run() {
        // runCatching swallows any exception from the migration, so a failure never reaches the
        // caller.
        runCatching {
            SubtitleMigration.migrate(application, playlistDao)
        }
    }
}
