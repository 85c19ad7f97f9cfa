package app.update

import agent.task.AgentTaskRecord
import agent.task.NotificationHelper
import agent.task.TaskState
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import eu.talmevio.iptv.R

/**
 * Posts the background tasks' notifications: one per task, on the progress channel while the
 * task runs and on the result channel once it has ended.
 */
class UpdateNotifier(val context: Context) {
    private val manager: NotificationManager
        get() = context.getSystemService(NotificationManager::class.java)!!

    fun createNotificationChannels() {
        manager.createNotificationChannels(
            listOf(
                NotificationHelper.createProgressChannel("talmevio_agent_progress"),
                NotificationHelper.createResultChannel("talmevio_agent_result"),
            ),
        )
    }

    /** Later calls for the same task replace its notification. */
    fun showTaskNotification(task: AgentTaskRecord) {
        val ended = task.state.isTerminal
        val builder = Notification.Builder(context, if (ended) "talmevio_agent_result" else "talmevio_agent_progress")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(task.taskType.name)
            .setContentText(task.errorMessage ?: task.resultSummary ?: task.state.name)
            .setOngoing(!ended)
            .setOnlyAlertOnce(true)
        if (task.state == TaskState.RUNNING) {
            builder.setProgress(100, task.progressPercent, task.progressPercent == 0)
        }
        manager.notify(task.taskId, 0, builder.build())
    }
}
