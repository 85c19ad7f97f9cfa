/*
 * Runs a QueryOrDeleteCallable on the download DAO's database, passing the current time, then
 * updates the Wi-Fi-only policy. Errors from the database step are ignored, so the policy update
 * runs either way.
 */
package app.download

import androidx.room.RoomDatabase
import app.data.QueryOrDeleteCallable
import app.media2.AppUtils

class ScheduledCleanupCoroutine(private val registry: DownloadManager) {

    suspend fun run() {
        try {
            val dao = registry.downloadDao
            AppUtils.executeSuspending(
                dao.db as RoomDatabase,
                QueryOrDeleteCallable(dao, System.currentTimeMillis(), 0)
            )
        } catch (_: Throwable) {
        }

        registry.updateWifiOnlyPolicy()
    }
}
