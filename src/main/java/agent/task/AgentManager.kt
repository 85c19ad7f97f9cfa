package agent.task

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.update.UpdateNotifier
import eu.talmevio.iptv.agent.AgentMaintenanceWorker
import eu.talmevio.iptv.agent.AgentWorker
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class AgentManager(
    val context: Context,
    val repository: TaskRepository,
    val database: UpdateNotifier,
) {

    fun scheduleMaintenance() {
        val unit = TimeUnit.HOURS
        database.createNotificationChannels()
        runCatching {
            // Cancelling the old unique work is best effort. Any exception is swallowed so that
            // maintenance is still scheduled.
            WorkManager.getInstance(context).cancelUniqueWork("playlist_refresh")
        }
        // The builder clamps the interval to at least 15 minutes and sets flex to the interval.
        val builder = PeriodicWorkRequest.Builder(AgentMaintenanceWorker::class.java, 24L, unit)
        val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
        val constraints = Constraints(NetworkType.CONNECTED, false, false, true, false, -1L, -1L, contentUriTriggers)
        builder.setConstraints(constraints)
        // The first maintenance run waits 30 minutes.
        val request = builder.setInitialDelay(30L, TimeUnit.MINUTES).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("talmevio_agent_maintenance", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    suspend fun syncTasks(): ReconcileOutcome {
        database.createNotificationChannels()
        val staleRunning: Long = 600_000L
        val unknownDelay: Long = 604_800_000L
        // Running tasks become stale after 600,000 ms (10 minutes). The second limit is
        // 604,800,000 ms (7 days).
        val outcome = repository.collectTasks(staleRunning, unknownDelay)
        val iterator = outcome.requeued.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Requeued tasks are scheduled with keep set, so a run already queued for the same
            // scope is not replaced.
            scheduleTask(next, false, false, true)
        }
        val iterator2 = outcome.abandoned.iterator()
        while (iterator2.hasNext()) {
            val next2 = iterator2.next()
            // Abandoned tasks are not rescheduled and only get a notification.
            database.showTaskNotification(next2)
        }
        return outcome
    }

    suspend fun cancelTask(taskId: String) {
        // Unknown or terminal tasks are left alone.
        val task = repository.taskDao.findById(taskId) ?: return
        if (task.state.isTerminal()) {
            return
        }
        // Work is cancelled by unique name, which covers every queued run sharing this scope key.
        WorkManager.getInstance(context).cancelUniqueWork("agent:" + task.scopeKey)
        val finished = repository.findOrCancel(taskId, "cancelled by user")
        if (finished != null) {
            database.showTaskNotification(finished)
        }
    }

    suspend fun registerAgent(
        type: TaskType,
        agentId: String = type.defaultAgentId,
        scopeKey: String? = null,
        targetVersionCode: Long? = null,
        enabled: Boolean = false,
        replace: Boolean,
        withPolicy: Boolean,
    ): AgentTaskRecord {
        // Freshness is read before submit, so it reflects the state prior to this submission.
        val isFresh = repository.isFresh(type, agentId)
        val submitted = repository.submit(type, agentId, scopeKey, targetVersionCode, enabled)
        database.showTaskNotification(submitted)
        // A fresh agent replaces any queued run, while any other agent keeps the run already
        // queued.
        scheduleTask(submitted, replace, withPolicy, !isFresh)
        return submitted
    }

    /** Registers a task of [taskType] by its defaults, under the names that its callers give it. */
    suspend fun registerAgent(
        taskType: TaskType,
        targetId: String = taskType.defaultAgentId,
        versionCode: Long? = null,
    ): AgentTaskRecord = registerAgent(taskType, targetId, null, versionCode, false, false, false)

    /** The same, under the name that the maintenance worker calls it by. */
    suspend fun startTask(taskType: TaskType): AgentTaskRecord = registerAgent(taskType)

    fun scheduleTask(
        task: AgentTaskRecord,
        replace: Boolean,
        withPolicy: Boolean,
        keep: Boolean,
    ) {
        val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        val networkType = if (replace) NetworkType.UNMETERED else NetworkType.CONNECTED
        val isUpdate = task.taskType == TaskType.UPDATE_DOWNLOAD
        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
        val constraints =
            Constraints(networkType, false, false, false, isUpdate, -1L, -1L, contentUriTriggers)
        val spec = OneTimeWorkRequest.Builder(AgentWorker::class.java)
        val inputMap = HashMap<String, Any?>()
        // The worker looks up its task under this key.
        inputMap["task_id"] = task.taskId
        val inputData = Data.Builder().putAll(inputMap).build()
        spec.setInputData(inputData)
        spec.setConstraints(constraints)
        val delayed = spec.setInitialDelay(1L, TimeUnit.MINUTES)
        if (withPolicy) {
            delayed.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        val policy = if (keep) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
        // Unique work per scope key means at most one chain runs per scope under the keep or
        // replace policy.
        WorkManager.getInstance(context).enqueueUniqueWork("agent:" + task.scopeKey, policy, delayed.build())
    }

}
