/*
 * Turns one package-installer status code into the side effects for an update task. The code picks
 * a branch that publishes listener state and closes the task in the store as completed, cancelled
 * or failed. The branch's store result, when non-null, is started on the downloader, and the
 * broadcast is finished last in every case.
 */
package app.update

import agent.task.ErrorCode
import agent.task.UpdateDependencies
import android.content.BroadcastReceiver
import android.content.pm.PackageInstaller
import eu.talmevio.iptv.update.UpdateInstallReceiver

/** Applies an install status [outcome]: updates the published update state,
 *  settles the task record and passes the result on, then finishes the broadcast. */
internal class UpdateInstallJob(
    val outcome: Int,
    val dependencies: UpdateDependencies,
    val versionName: String,
    val versionCode: Long,
    val tag: String,
    val installReceiver: UpdateInstallReceiver,
    val failureMessage: String?,
    val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            // Each branch ends with a store call, so that call's return value becomes dispatch.
            val dispatch = when (outcome) {
                PackageInstaller.STATUS_SUCCESS -> {
                    dependencies.listener.state.value =
                        UpdateCompleted(versionName, versionCode)
                    dependencies.listener.cleanUpStaleFiles()
                    dependencies.store.completeTask(
                        tag, "Acme IPTV Player updated successfully",
                        "Version $versionName installed"
                    )
                }
                // An aborted install counts as a cancellation, not a failure, so it is not
                // reported as INSTALL_REJECTED.
                PackageInstaller.STATUS_FAILURE_ABORTED -> {
                    dependencies.listener.cancelUpdate(dependencies.listener.manifest)
                    dependencies.store.cancelTask(tag, "Installation was cancelled.")
                }
                else -> {
                    // Known statuses get fixed messages. Any other code uses failureMessage, or
                    // generic text when it is null. For example, STATUS_FAILURE_STORAGE always
                    // gives the storage message.
                    val cause = when (outcome) {
                        PackageInstaller.STATUS_FAILURE_BLOCKED ->
                            "Android blocked the installation."
                        PackageInstaller.STATUS_FAILURE_INVALID ->
                            "The update package was rejected as invalid."
                        PackageInstaller.STATUS_FAILURE_CONFLICT ->
                            "The update conflicts with the installed app. It may be signed with a different key."
                        PackageInstaller.STATUS_FAILURE_STORAGE ->
                            "There isn't enough free storage to install the update."
                        PackageInstaller.STATUS_FAILURE_INCOMPATIBLE ->
                            "This update isn't compatible with this device."
                        else -> failureMessage ?: "The update could not be installed."
                    }
                    // Every status other than success or abort lands here, keeping the listener's
                    // manifest in the failure state.
                    dependencies.listener.state.value =
                        UpdateFailed(FailureCategory.INSTALL_REJECTED, cause, dependencies.listener.manifest)
                    // Only STATUS_FAILURE_INVALID is recorded as INTEGRITY_FAILURE. All other
                    // rejections, including unlisted codes, use INSTALL_FAILED.
                    dependencies.store.failTask(
                        tag,
                        if (outcome == PackageInstaller.STATUS_FAILURE_INVALID) ErrorCode.INTEGRITY_FAILURE else ErrorCode.INSTALL_FAILED,
                        cause,
                        "Acme IPTV Player update failed"
                    )
                }
            }
            // A null store result starts nothing further.
            dispatch?.let { dependencies.downloader.start(it) }
        } finally {
            // Because this is in finally, the async broadcast is finished even when a branch
            // throws.
            pendingResult.finish()
        }
    }
}
