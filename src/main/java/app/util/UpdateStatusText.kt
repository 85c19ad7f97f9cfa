package app.util

import android.content.Context
import app.update.Checking
import app.update.DownloadPending
import app.update.Downloading
import app.update.InstallPermissionRequired
import app.update.InstallRequested
import app.update.ReadyToInstall
import app.update.UpToDate
import app.update.UpdateAvailable
import app.update.UpdateCancelled
import app.update.UpdateCompleted
import app.update.UpdateFailed
import app.update.UpdateState
import app.update.Verifying
import eu.talmevio.iptv.R

/** What the update column says of [state]: a failure's own message, else the state's text. */
fun statusText(state: UpdateState, context: Context): String = when (state) {
    is UpdateFailed -> state.message
    else -> context.getString(
        when (state) {
            is Checking -> R.string.update_status_checking
            is UpToDate -> R.string.update_status_up_to_date
            is UpdateAvailable -> R.string.update_status_available
            is DownloadPending, is Downloading -> R.string.update_status_downloading
            is Verifying -> R.string.update_status_verifying
            is ReadyToInstall -> R.string.update_status_ready
            is InstallPermissionRequired -> R.string.update_status_permission
            is InstallRequested -> R.string.update_status_installing
            is UpdateCompleted -> R.string.update_status_completed
            is UpdateCancelled -> R.string.update_status_cancelled
            else -> R.string.update_status_idle
        },
    )
}
