/*
 * Runs the one stored agent task named by the task_id input. It loads the task, moves it to
 * RUNNING, maps its type to a runnable task and runs it. It then writes the outcome back to the
 * store and shows a notification for each new state it gets back. A thrown exception becomes a
 * retryable internal error, and only a RETRYING outcome asks WorkManager to run the work again.
 */
package eu.talmevio.iptv.agent

import agent.task.AgentController
import agent.task.AgentResult
import agent.task.ErrorCode
import agent.task.MaintenanceTask
import agent.task.MoviesSource
import agent.task.SeriesSource
import agent.task.TaskState
import agent.task.TaskTransition
import agent.task.TaskType
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.support.Redactor
import app.support.UrlRedactor
import eu.talmevio.iptv.TalmevioApplication

class AgentWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val taskId = inputData.getString("task_id")
            ?: return Result.failure()
        val holder = (applicationContext as TalmevioApplication).agentHolder
        val store = holder.store
        val current = store.dao.findById(taskId) ?: return Result.success()
        if (current.state.isTerminal) return Result.success()
        // A null from transition ends the work without running the task.
        val running = store.transition(taskId, TaskState.RUNNING, TaskTransition.START) ?: return Result.success()
        holder.downloader.showTaskNotification(running)
        // Any throwable from the mapping or from task.run becomes an INTERNAL_ERROR
        // RetryableError. URLs in its message are redacted, and a null message falls back to the
        // exception class name.
        val outcome = runCatching {
            // The when has no else branch, so every TaskType value must map to a task here for
            // this to compile.
            val task = when (current.taskType) {
                TaskType.UPDATE_CHECK -> MaintenanceTask.CHECK_UPDATE
                TaskType.UPDATE_DOWNLOAD -> MaintenanceTask.DOWNLOAD_UPDATE
                TaskType.UPDATE_VERIFY -> MaintenanceTask.VERIFY_UPDATE
                TaskType.UPDATE_INSTALL -> MaintenanceTask.INSTALL_UPDATE
                TaskType.PLAYLIST_REFRESH -> MaintenanceTask.REFRESH_PLAYLIST
                TaskType.MOVIES_FETCH -> MoviesSource
                TaskType.SERIES_FETCH -> SeriesSource
                TaskType.EPG_REFRESH -> MaintenanceTask.REFRESH_GUIDE
                TaskType.CLOUD_CACHE_CHECK -> MaintenanceTask.CHECK_CACHE
                TaskType.CLOUD_CACHE_CLEAR -> MaintenanceTask.CLEAR_CACHE
                TaskType.MAINTENANCE -> MaintenanceTask.HOUSEKEEPING
            }
            // Lets the running task see whether this worker has been stopped
            val cancellation = { isStopped }
            task.run(AgentController(holder, running, cancellation))
        }.getOrElse { throwable ->
            AgentResult.RetryableError(
                code = ErrorCode.INTERNAL_ERROR,
                message = throwable.message?.let { Redactor.urlPattern.redact(it, UrlRedactor) }
                    ?: throwable.javaClass.simpleName,
            )
        }
        when (outcome) {
            is AgentResult.Success -> {
                val completed = store.completeTask(taskId, outcome.summary, outcome.detail)
                completed?.let { holder.downloader.showTaskNotification(it) }
            }
            is AgentResult.RetryableError -> {
                val retried = store.retry(taskId, outcome.code, outcome.message)
                retried?.let { holder.downloader.showTaskNotification(it) }
                // Only when retry leaves the task RETRYING is it moved back to QUEUED and
                // Result.retry returned. Every other outcome, including recorded failures, falls
                // through to success.
                if (retried?.state == TaskState.RETRYING) {
                    store.transition(taskId, TaskState.QUEUED, TaskTransition.PASS_THROUGH)
                    return Result.retry()
                }
            }
            is AgentResult.FatalError -> {
                val failed = store.failTask(taskId, outcome.code, outcome.message, null)
                failed?.let { holder.downloader.showTaskNotification(it) }
            }
            AgentResult.CancelledResult -> {
                val stopped = store.markStopped(taskId, "stopped")
                stopped?.let { holder.downloader.showTaskNotification(it) }
            }
            is AgentResult.Skipped -> {
                // Skipped outcomes are recorded without showing a notification, unlike the other
                // outcomes.
                store.markSkipped(taskId)
            }
        }
        return Result.success()
    }
}
