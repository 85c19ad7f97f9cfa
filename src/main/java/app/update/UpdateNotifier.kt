package app.update

import agent.task.AgentTaskRecord
import agent.task.NotificationHelper
import agent.task.TaskState
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import eu.talmevio.iptv.R
import java.security.MessageDigest

/**
 * Posts the background tasks' notifications: one per task, on the progress channel while the
 * task runs and on the result channel once it has ended.
 */
class UpdateNotifier(val context: Context) {
    /** The update's package readers ([UpdateManager]): 0 reads signatures, 1 the installed package. */
    constructor(context: Context, role: Int) : this(context)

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

    /** [showTaskNotification], under the name that the update install's job calls it by. */
    fun start(task: AgentTaskRecord) = showTaskNotification(task)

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

    companion object {
        /** The SHA-256 (lower-case hex) of each certificate that signs [info]'s package. */
        fun getSigningHashes(info: PackageInfo): Set<String> {
            val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signing = info.signingInfo ?: return emptySet()
                if (signing.hasMultipleSigners()) signing.apkContentsSigners else signing.signingCertificateHistory
            } else {
                @Suppress("DEPRECATION") info.signatures
            } ?: return emptySet()
            return signers.mapTo(LinkedHashSet()) { signer ->
                MessageDigest.getInstance("SHA-256").digest(signer.toByteArray()).joinToString("") { ByteToHex.hexFormat(it) }
            }
        }
    }
}
