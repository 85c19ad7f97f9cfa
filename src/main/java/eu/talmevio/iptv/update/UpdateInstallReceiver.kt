package eu.talmevio.iptv.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import app.update.UpdateInstallJob
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the system installer's status for an update session (`UpdateManager.install`): asks
 * the user to confirm when the installer needs it, else settles the result with [UpdateInstallJob].
 */
class UpdateInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The installer's answers carry a status; anything else is no answer.
        if (!intent.hasExtra(PackageInstaller.EXTRA_STATUS)) return
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            val confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: return
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val app = context.applicationContext as TalmevioApplication
        val job = UpdateInstallJob(
            status,
            app.agentHolder,
            intent.getStringExtra(EXTRA_VERSION_NAME).orEmpty(),
            intent.getLongExtra(EXTRA_VERSION_CODE, 0L),
            intent.getStringExtra(EXTRA_TASK_ID).orEmpty(),
            this,
            intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE),
            goAsync(),
        )
        CoroutineScope(Dispatchers.IO).launch { job.run() }
    }

    companion object {
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_VERSION_NAME = "version_name"
        const val EXTRA_VERSION_CODE = "version_code"
    }
}
