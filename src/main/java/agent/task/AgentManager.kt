/*
 * Schedules background work for agent tasks: a daily maintenance job, plus one delayed run per
 * task, enqueued under a unique name built from the task's scope key. Registration submits the
 * record to the repository, posts a notification and enqueues it. Sync has the repository sort
 * tasks into requeued and abandoned ones, reschedules the first and notifies for the second.
 * Cancelling stops queued work by that same scope name before the repository marks the task
 * finished, so the names in scheduleTask and cancelTask have to stay in step.
 */
package agent.task

import android.content.Context
import android.os.Build
import collections.CollectionUtils
import collections.NoElements
import app.update.UpdateNotifier
import eu.talmevio.iptv.agent.AgentMaintenanceWorker
import eu.talmevio.iptv.agent.AgentWorker
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import util.Ranges
import work.OneTimeRequest
import work.OneTimeRequestBuilder
import work.PeriodicRequest
import work.PeriodicRequestBuilder
import work.WorkConstraints
import work.WorkData
import work.WorkLog
import work.impl.WorkChain
import work.impl.WorkManagerCore
import work.model.WorkSpecRecord
import work.utils.CancelWorkTask

class AgentManager(
    val context: Context,
    val repository: TaskRepository,
    val database: UpdateNotifier,
) {

    fun scheduleMaintenance() {
        val unit = TimeUnit.HOURS
        database.createNotificationChannels()
        runCatching {
            val workManager = WorkManagerCore.getInstance(context)
            // Drops any work still enqueued under the name playlist_refresh; runCatching keeps a
            // failure here from stopping the maintenance scheduling below.
            workManager.taskExecutor.execute(CancelWorkTask(workManager, "playlist_refresh", true))
        }
        val builder = PeriodicRequestBuilder(AgentMaintenanceWorker::class.java)
        val spec = builder.workSpec
        // 24 hours is 86,400,000 ms, well above the 900,000 ms floor, so the first warning does
        // not fire for this interval.
        val intervalMillis = unit.toMillis(24L)
        val tag = WorkSpecRecord.TAG
        // Interval and flex are clamped to their minimum allowed values.
        if (intervalMillis < 900000L) {
            WorkLog.get().warn(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        val interval = Ranges.atLeast(intervalMillis, 900000L)
        // Flex starts equal to the interval, so after the clamp below it ends at the full 24-hour
        // interval rather than anything shorter.
        val flex = Ranges.atLeast(intervalMillis, 900000L)
        if (interval < 900000L) {
            WorkLog.get().warn(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        spec.intervalDuration = Ranges.atLeast(interval, 900000L)
        if (flex < 300000L) {
            WorkLog.get().warn(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
        }
        if (flex > spec.intervalDuration) {
            WorkLog.get().warn(tag, "Flex duration greater than interval duration; Changed to $interval")
        }
        spec.flexDuration = Ranges.clamp(flex, 300000L, spec.intervalDuration)
        val triggers = LinkedHashSet<Any?>()
        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) CollectionUtils.toSet(triggers) else NoElements.INSTANCE
        val constraints = WorkConstraints(2, false, false, true, false, -1L, -1L, contentUriTriggers)
        builder.workSpec.constraints = constraints
        // The first run waits 30 minutes; later runs follow the 24-hour period.
        val request = (builder.setDelay(30L, TimeUnit.MINUTES) as PeriodicRequestBuilder).build() as PeriodicRequest
        val workManager = WorkManagerCore.getInstance(context)
        // Policy 2, by the convention noted in scheduleTask, replaces any maintenance request
        // already enqueued under this fixed name.
        WorkChain(workManager, "talmevio_agent_maintenance", 2, Collections.singletonList(request)).enqueue()
    }

    suspend fun syncTasks(): ReconcileOutcome {
        database.createNotificationChannels()
        // 10 minutes and 7 days in milliseconds, handed to collectTasks as its two age limits.
        val staleRunning: Long = 600_000L
        val unknownDelay: Long = 604_800_000L
        val outcome = repository.collectTasks(staleRunning, unknownDelay)
        val iterator = outcome.requeued.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // keep is true here, so a run already queued for the same scope is kept rather than
            // replaced.
            scheduleTask(next, false, false, true)
        }
        val iterator2 = outcome.abandoned.iterator()
        while (iterator2.hasNext()) {
            val next2 = iterator2.next()
            database.showTaskNotification(next2)
        }
        return outcome
    }

    suspend fun cancelTask(taskId: String) {
        val task = repository.taskDao.findById(taskId) ?: return
        // A missing or already terminal task is left alone: no work is cancelled and no
        // notification is posted.
        if (task.state.isTerminal()) {
            return
        }
        val workManager = WorkManagerCore.getInstance(context)
        // Uses the same unique name as scheduleTask, so every queued run sharing this scope key is
        // cancelled, not only this task's.
        workManager.taskExecutor.execute(CancelWorkTask(workManager, "agent:" + task.scopeKey, true))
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
        // Read before submit, so it reflects the repository as it was before this submission; when
        // false, scheduleTask keeps an already queued run for the scope.
        val isFresh = repository.isFresh(type, agentId)
        val submitted = repository.submit(type, agentId, scopeKey, targetVersionCode, enabled)
        database.showTaskNotification(submitted)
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

    /**
     * replace only picks the network-type value (3 or 2) for the constraints; whether an existing
     * queued run is kept or replaced is decided by keep.
     */
    fun scheduleTask(
        task: AgentTaskRecord,
        replace: Boolean,
        withPolicy: Boolean,
        keep: Boolean,
    ) {
        val triggers = LinkedHashSet<Any?>()
        val networkType = if (replace) 3 else 2
        // Only UPDATE_DOWNLOAD tasks turn on the fifth constraint argument.
        val isUpdate = task.taskType == TaskType.UPDATE_DOWNLOAD
        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) CollectionUtils.toSet(triggers) else NoElements.INSTANCE
        val constraints =
            WorkConstraints(networkType, false, false, false, isUpdate, -1L, -1L, contentUriTriggers)
        val spec = OneTimeRequestBuilder(AgentWorker::class.java)
        val inputMap = HashMap<String, Any?>()
        // The request carries only the task id as its input.
        inputMap["task_id"] = task.taskId
        val inputData = WorkData(inputMap)
        WorkData.serialize(inputData)
        val workSpec = spec.workSpec
        workSpec.input = inputData
        workSpec.constraints = constraints
        // Each task run is held back one minute after enqueuing.
        val delayed = spec.setDelay(1L, TimeUnit.MINUTES) as OneTimeRequestBuilder
        if (withPolicy) {
            val c = delayed.workSpec
            c.policyEnabled = true
            c.policy = 1
        }
        // 1 keeps an already scheduled run, 2 replaces it.
        val policy = if (keep) 1 else 2
        WorkChain(
            WorkManagerCore.getInstance(context),
            "agent:" + task.scopeKey,
            policy,
            Collections.singletonList(delayed.build() as OneTimeRequest),
        ).enqueue()
    }

}
