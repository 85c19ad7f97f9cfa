/*
 * Runs a QueryOrDeleteCallable on the channel repository's database, passing the delay provider's
 * current value, then waits for the owner's download task. The database step's errors are
 * swallowed, so the wait happens even when it fails.
 */
package app.download

import androidx.room.RoomDatabase
import app.data.QueryOrDeleteCallable
import app.media2.AppUtils

class DelayedRetryCoroutine(private val owner: SubtitleDecoder) {

    suspend fun run() {
        try {
            val dao = owner.channelRepository
            AppUtils.executeSuspending(
                dao.db as RoomDatabase,
                QueryOrDeleteCallable(dao, owner.delayProvider.invoke().toLong(), 0)
            )
        } catch (_: Throwable) {
        }

        owner.downloadTask.awaitCompletion()
    }
}
