package app.update

/**
 * Where the self-update stands. The states that carry a manifest (available, downloading,
 * verifying, ready, install, failed, cancelled, completed) are the classes beside this file.
 */
sealed class UpdateState {
    /** The states beside this file, under the names the check and the download give them. */
    typealias Failed = app.update.UpdateFailed
    typealias UpdateFailed = app.update.UpdateFailed
    typealias UpdateAvailable = app.update.UpdateAvailable
    typealias DownloadPending = app.update.DownloadPending
    typealias Downloading = app.update.Downloading
    typealias Verifying = app.update.Verifying
    typealias UpdateCancelled = app.update.UpdateCancelled

    /** No update source is set, so nothing is checked. */
    object Idle : UpdateState()

    object Ready : UpdateState()

    object NeedsConfiguration : UpdateState()

    object Checking : UpdateState()

    /** The last check, at [checkedAt] (epoch ms), found the installed version current. */
    data class UpToDate(val checkedAt: Long) : UpdateState()
}
