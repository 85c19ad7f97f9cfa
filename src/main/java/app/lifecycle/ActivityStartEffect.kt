package app.lifecycle

import app.data.ExecuteUpdateCall
import app.recording.pruneOldRecords
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The start's jobs: the application's hub events go to the activity while the root content stands
 * (ActivityInitJob, which takes the same application and activity), recordings that a stop cut short
 * are recovered and playlist imports that it cut short end as failed, scheduled recordings that ended
 * more than seven days ago are dropped, the background tasks are reconciled with WorkManager and the
 * media cache takes its stored size.
 */
class ActivityStartEffect(
    private val application: TalmevioApplication,
    private val activity: MainActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { ActivityInitJob(application, activity).run() }
        // Off the main thread: the recordings' files, the tasks' table and the cache's index are read.
        scope.launch(Dispatchers.IO) {
            startupSessionCoroutine(this, application)
            // The sources DAO's statement for imports left running: failed, "interrupted" (ExecuteUpdateCall 1).
            val sources = application.database.playlistSourceDao()
            p3.e_2.s0(sources.__db, ExecuteUpdateCall(sources, 1))
            pruneOldRecords(application.recordingScheduler())
            CacheSizeUpdater(application.agentHolder.agent, application)(this)
        }
    }
}
